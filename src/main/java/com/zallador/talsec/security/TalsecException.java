/*
 * A checked exception that adds no message, fields or methods.
 */
package com.zallador.talsec.security;

public class TalsecException extends Exception {
}
