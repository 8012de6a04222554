package ai.advance.common.entity;

/**
 * The answer of a JHttp request: the fields of the server's JSON answer, or the exception that
 * stopped the request.
 */
public class BaseResultEntity {
    public boolean success;
    public String code;
    public String message;
    public String data;
    public Exception exception;
}
