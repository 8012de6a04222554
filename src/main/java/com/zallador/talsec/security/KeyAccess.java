package com.zallador.talsec.security;

import java.security.Key;

/**
 * Gives access to a java.security.Key with checks for enabled and valid plus clear and remove,
 * each able to throw TalsecException.
 */
public interface KeyAccess {
  boolean isEnabled() throws TalsecException;
  boolean isValid() throws TalsecException;
  Key getKey() throws TalsecException;
  void clear() throws TalsecException;
  void remove() throws TalsecException;
}
