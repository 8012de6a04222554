package com.zallador.talsec.security;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/** Keeps the flag bytes of a BitFlagBuffer in a file of the app's own storage. */
public class FileStorage {
  static final int SIZE = 8;
  private final File file;

  public FileStorage(Context context) {
    this.file = new File(context.getFilesDir(), "talsec_flags");
  }

  /** The saved bytes, or SIZE zero bytes when none were saved. */
  public byte[] read() {
    try {
      return file.exists() ? Arrays.copyOf(Files.readAllBytes(file.toPath()), SIZE) : new byte[SIZE];
    } catch (IOException e) {
      return new byte[SIZE];
    }
  }

  public void write(byte[] bytes) {
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(bytes);
    } catch (IOException e) {
      throw new IllegalStateException("Can't save the flags", e);
    }
  }
}
