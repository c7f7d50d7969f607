/*
 * Copies bytes from a source file or input stream to a destination: copyFile opens both files,
 * hands the byte loop to copyStream and closes both streams once the copy ends or fails.
 */
package com.peldalix.torc.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtilities {

  public static void copyFile(File src, File dst) throws Exception {
    FileInputStream fis = new FileInputStream(src);
    FileOutputStream fos;
    try {
      fos = new FileOutputStream(dst);
    } catch (Exception e) {
      // If the destination cannot be opened, the source stream that is already open is closed
      // before the exception is rethrown.
      fis.close();
      throw e;
    }
    try {
      copyStream(fis, fos);
    } catch (Exception e) {
      throw e;
    } finally {
      fis.close();
      fos.close();
    }
  }

  public static void copyStream(InputStream aInputStream, OutputStream aOutputStream) throws IOException {
    int result;
    byte[] buffer = new byte[1024];
    while ((result = aInputStream.read(buffer)) != -1) {
      // A zero-length read does not signal end of stream, so a single-byte read is tried instead,
      // and a negative result there ends the copy.
      if (result == 0) {
        result = aInputStream.read();
        if (result < 0) {
          break;
        }
        aOutputStream.write(result);
        aOutputStream.flush();
      } else {
        aOutputStream.write(buffer, 0, result);
        aOutputStream.flush();
      }
    }
  }

}
