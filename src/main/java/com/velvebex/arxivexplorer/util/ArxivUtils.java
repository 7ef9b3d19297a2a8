/*
 * Static helpers: formatDate cuts a timestamp at its first T, and deleteFile reports whether
 * removal worked.
 */
package com.velvebex.arxivexplorer.util;

import java.io.File;

public class ArxivUtils {
  // 2017-06-12T17:59:59Z shows as 2017-06-12.
  public static String formatDate(String date) {
    return date.replaceAll("T.*", "");
  }

  public static boolean deleteFile(File file) {
    return file.delete();
  }
}
