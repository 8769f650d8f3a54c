/*
 * A small on-disk string cache with one instance per directory and process. Each key maps to a
 * file named after its hash code. DiskCache keeps a running file count, a byte total and last-use
 * times, and evicts the least recently used file when a write would exceed either limit. On read,
 * CacheExpiry checks for an optional timestamp prefix in the stored text, and an expired value is
 * deleted and reported as absent.
 */
package com.symerex.bayinteacher.common.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 本地轻量缓存
 */
public class SharedCache {

  /**
   * The map is keyed by absolute path plus "_" and the process id, so each process gets its own
   * instance for the same directory.
   */
  private static Map<String, SharedCache> instances = new HashMap<String, SharedCache>(); //实例池

  private DiskCache diskCache;

  public static SharedCache getInstance(Context ctx) {
    return getInstance(ctx, "ACache");
  }

  public static SharedCache getInstance(Context ctx, String cacheName) {
    File f = new File(ctx.getCacheDir(), cacheName);
    // Defaults are a limit of 50,000,000 bytes and no practical limit on the file count.
    return getInstance(f, 50000000L, Integer.MAX_VALUE);
  }

  public static SharedCache getInstance(File cacheDir, long max_size, int max_count) {
    SharedCache manager = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
    if (manager == null) {
      manager = new SharedCache(cacheDir, max_size, max_count);
      instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
    }
    return manager;
  }

  private static String getProcessSuffix() {
    return "_" + Process.myPid();
  }

  private SharedCache(File cacheDir, long maxSize, int maxCount) {
    if (!cacheDir.exists() && !cacheDir.mkdirs()) {
      // A directory that neither exists nor can be created makes construction fail.
      throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
    }
    diskCache = new DiskCache(cacheDir, maxSize, maxCount);
  }

  /**
   * 添加到缓存
   *
   * @param key   key
   * @param value val
   */
  public void put(String key, String value) {
    File file = diskCache.fileFor(key);
    // Drops the previous file for this key first, so its bytes and count are not counted twice.
    remove(key);
    BufferedWriter out = null;
    try {
      out = new BufferedWriter(new FileWriter(file), 1024);
      out.write(value);
    } catch (IOException e) {
      ThrowableExtension.printStackTrace(e);
    } finally {
      if (out != null) {
        try {
          out.flush();
          out.close();
        } catch (IOException e) {
          ThrowableExtension.printStackTrace(e);
        }
      }
      // This runs in the finally block, so the file is counted and stamped even when the write
      // failed part way.
      diskCache.recordFile(file);
    }
  }

  /**
   * 从缓存中取
   *
   * @param key key
   */
  public String get(String key) {
    // touchFile marks the key as just used before reading, which keeps it from being the next one
    // evicted.
    File file = diskCache.touchFile(key);
    if (!file.exists())
      return null;
    boolean removeFile = false;
    BufferedReader in = null;
    try {
      in = new BufferedReader(new FileReader(file));
      String readString = "";
      String currentLine;
      while ((currentLine = in.readLine()) != null) {
        // readLine drops line breaks, so a value written over several lines comes back joined into
        // one.
        readString += currentLine;
      }
      if (!CacheExpiry.isExpired(readString)) {
        return CacheExpiry.stripTimestamp(readString);
      } else {
        removeFile = true;
        return null;
      }
    } catch (IOException e) {
      ThrowableExtension.printStackTrace(e);
      return null;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          ThrowableExtension.printStackTrace(e);
        }
      }
      if (removeFile) {
        // The expired file is removed after the reader is closed.
        remove(key);
      }
    }
  }

  /**
   * 移除缓存
   *
   * @param key key
   * @return boolean
   */
  public boolean remove(String key) {
    return diskCache.removeEntry(key);
  }

  public class DiskCache {
    private final AtomicInteger fileCount;
    private final AtomicLong totalSize;
    protected File cacheDir;
    private final long maxSize;
    private final int maxCount;
    private final Map<File, Long> modifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());

    private DiskCache(File cacheDir, long maxSize, int maxCount) {
      this.cacheDir = cacheDir;
      this.maxSize = maxSize;
      this.maxCount = maxCount;
      totalSize = new AtomicLong();
      fileCount = new AtomicInteger();

      // The scan runs on a background thread, so the counters may still be zero for a while after
      // construction.
      loadExistingFiles();
    }

    private void loadExistingFiles() {
      new Thread(new Runnable() {
        @Override
        public void run() {
          File[] files = cacheDir.listFiles();
          if (null != files) {
            int totalSize = 0;
            int totalCount = 0;
            for (File file : files) {
              totalSize += sizeOf(file);
              totalCount += 1;
              modifiedTimes.put(file, file.lastModified());
            }
            // The totals are replaced with set(), not added to, once the scan ends.
            DiskCache.this.totalSize.set(totalSize);
            DiskCache.this.fileCount.set(totalCount);
          }
        }
      }).start();
    }

    private void recordFile(File file) {
      int curFileCount = fileCount.get();

      // Makes room by count first. With maxCount 3 and 3 files tracked, one file is evicted, the
      // count drops to 2, and then the new file brings it back to 3.
      while (curFileCount + 1 > maxCount) {
        long sizeChange = evictOldest();
        totalSize.addAndGet(-sizeChange);
        curFileCount = fileCount.addAndGet(-1);
      }
      fileCount.addAndGet(1);

      long fileSize = sizeOf(file);
      long curCacheSize = totalSize.get();
      // Then makes room by bytes, evicting until the new file's size fits under maxSize.
      while (curCacheSize + fileSize > maxSize) {
        long sizeChange = evictOldest();
        curCacheSize = totalSize.addAndGet(-sizeChange);
      }
      totalSize.addAndGet(fileSize);

      Long now = System.currentTimeMillis();
      file.setLastModified(now);
      modifiedTimes.put(file, now);
    }

    private File touchFile(String key) {
      File file = fileFor(key);
      Long currTime = System.currentTimeMillis();
      file.setLastModified(currTime);
      modifiedTimes.put(file, currTime);
      return file;
    }

    private File fileFor(String key) {
      // The file name is the key's hash code in decimal, so "a" is stored in a file named "97",
      // and keys with the same hash share one file.
      return new File(cacheDir, "" + key.hashCode());
    }

    private boolean removeEntry(String key) {
      File file = fileFor(key);
      // The size is read before deleting, since length() reports 0 once the file is gone.
      long fileSize = sizeOf(file);
      boolean deleted = file.delete();
      if (deleted) {
        totalSize.addAndGet(-fileSize);
        fileCount.addAndGet(-1);
      }
      modifiedTimes.remove(file);
      return deleted;
    }

    /**
     * Returns the bytes freed, or 0 when nothing is tracked; the caller subtracts them. The map
     * entry is dropped even when the delete fails, so the same entry is not picked again.
     */
    private long evictOldest() {
      if (modifiedTimes.isEmpty()) {
        return 0;
      }

      File leastRecentlyUsedFile = null;
      Long eldestModifiedTime = null;
      Set<Map.Entry<File, Long>> entries = modifiedTimes.entrySet();
      // Iterating a synchronizedMap's entry set must hold the map's own lock, or a concurrent put
      // could break the loop.
      synchronized (modifiedTimes) {
        for (Map.Entry<File, Long> entry : entries) {
          if (leastRecentlyUsedFile == null) {
            leastRecentlyUsedFile = entry.getKey();
            eldestModifiedTime = entry.getValue();
          } else {
            Long lastValueModifiedTime = entry.getValue();
            if (lastValueModifiedTime < eldestModifiedTime) {
              leastRecentlyUsedFile = entry.getKey();
              eldestModifiedTime = lastValueModifiedTime;
            }
          }
        }
      }

      long fileSize = sizeOf(leastRecentlyUsedFile);
      modifiedTimes.remove(leastRecentlyUsedFile);
      return leastRecentlyUsedFile.delete() ? fileSize : 0;
    }

    private long sizeOf(File value) {
      return value.length();
    }
  }

  private static class CacheExpiry {

    private static boolean isExpired(String data) {
      return isExpired(data.getBytes());
    }

    /**
     * Stored text can start with 13 digits of creation time in milliseconds, a '-', a lifetime in
     * seconds and a space. "0000000001000-60 hi" expires once the current time is past 1000 + 60 ×
     * 1000 ms; text without this prefix never expires.
     */
    private static boolean isExpired(byte[] data) {
      String[] times = splitTimestamp(data);
      if (times == null || times.length != 2) {
        return false;
      }
      String str = times[0];
      // Strips leading zeros but always keeps at least one character, so "0000000000000" becomes
      // "0".
      while (str.length() > 1 && str.startsWith("0"))
        str = str.substring(1, str.length());
      long createTime;
      long till;
      try {
        createTime = Long.valueOf(str);
        till = Long.valueOf(times[1]);
      } catch (NumberFormatException e) {
        return false;
      }
      return System.currentTimeMillis() > createTime
          + (till * 1000);
    }

    private static String stripTimestamp(String str) {
      if (str != null && hasTimestampPrefix(str.getBytes())) {
        // Returns everything after the first space, so "0000000001000-60 hi" yields "hi".
        return str.substring(str.indexOf(' ') + 1, str.length());
      } else {
        return str;
      }
    }

    private static boolean hasTimestampPrefix(byte[] data) {
      // The prefix needs more than 15 bytes, a '-' at index 13, and its first space after index
      // 14, so the lifetime has at least one digit.
      return data != null && data.length > 15 && data[13] == '-'
          && indexOfChar(data, ' ') > 14;
    }

    private static String[] splitTimestamp(byte[] data) {
      if (hasTimestampPrefix(data)) {
        return new String[]{new String(copyOfRange(data, 0, 13)),
            new String(copyOfRange(data, 14, indexOfChar(data, ' ')))};
      } else {
        return null;
      }
    }

    private static int indexOfChar(byte[] data, char c) {
      for (int i = 0; i < data.length; i++) {
        if (data[i] == c) {
          return i;
        }
      }
      return -1;
    }

    private static byte[] copyOfRange(byte[] original, int from, int to) {
      int newLength = to - from;
      if (newLength < 0)
        throw new IllegalArgumentException(from + " > " + to);
      byte[] copy = new byte[newLength];
      System.arraycopy(original, from, copy, 0,
          Math.min(original.length - from, newLength));
      return copy;
    }
  }
}
