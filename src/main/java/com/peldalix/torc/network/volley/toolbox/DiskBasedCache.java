/*
 * Stores each Cache.Entry in its own file under rootDirectory. put writes it and get reads it back
 * in the same order: key, etag, four longs, header pairs, then body length and bytes. Public
 * methods are synchronized, so one instance never reads a file while rewriting it. After every
 * put, prune trims the directory to 5 MiB, oldest files first.
 */
package com.peldalix.torc.network.volley.toolbox;

import com.squareup.okhttp.Headers;
import com.peldalix.torc.network.volley.Cache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Cache of response entries, one file per key in a directory. When the files pass the size limit,
 * the least recently written ones are removed.
 */
public class DiskBasedCache implements Cache {
    private static final int DEFAULT_MAX_BYTES = 5 * 1024 * 1024;

    private final File rootDirectory;
    private final long maxBytes = DEFAULT_MAX_BYTES;

    public DiskBasedCache(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public synchronized void initialize() {
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
        }
    }

    @Override
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            // The stored key catches two keys that map to the same file name; a mismatch counts as
            // a miss, and the file is kept.
            if (!key.equals(in.readUTF())) {
                return null;
            }
            Entry entry = new Entry();
            entry.etag = readNullable(in);
            entry.serverDate = in.readLong();
            entry.lastModified = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            Headers.Builder headers = new Headers.Builder();
            int headerCount = in.readInt();
            for (int i = 0; i < headerCount; i++) {
                headers.add(in.readUTF(), in.readUTF());
            }
            entry.responseHeaders = headers.build();
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            // A truncated or corrupt file, such as one cut short before the body, ends up here and
            // is deleted so later reads miss quickly.
            file.delete();
            return null;
        } finally {
            close(in);
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        // Makes sure the directory exists even if initialize never ran or the directory was
        // removed.
        initialize();
        File file = fileFor(key);
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            out.writeUTF(key);
            // A null etag is written as "" and any other etag with a "1" prefix, so readNullable
            // gives null for "", "" for "1" and "abc" for "1abc".
            out.writeUTF(entry.etag == null ? "" : "1" + entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.lastModified);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            Headers headers = entry.responseHeaders;
            // writeUTF throws UTFDataFormatException for a key, header or etag over 65535 encoded
            // bytes, and the catch below treats that like any failed write.
            int headerCount = headers == null ? 0 : headers.size();
            out.writeInt(headerCount);
            for (int i = 0; i < headerCount; i++) {
                out.writeUTF(headers.name(i));
                out.writeUTF(headers.value(i));
            }
            out.writeInt(entry.data == null ? 0 : entry.data.length);
            if (entry.data != null) {
                out.write(entry.data);
            }
        } catch (IOException e) {
            // The partial file is closed before it is deleted, and out is cleared so finally does
            // not close it again.
            close(out);
            out = null;
            file.delete();
        } finally {
            close(out);
        }
        prune();
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = get(key);
        if (entry != null) {
            // Rewriting the entry also updates the file's modification time, so pruning now treats
            // it as the newest.
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        fileFor(key).delete();
    }

    @Override
    public synchronized void clear() {
        File[] files = rootDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void prune() {
        File[] files = rootDirectory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Stops once the total is at most 5,242,880 bytes: of three 3,000,000-byte files, the two
        // oldest go. A single new file over the limit is removed too.
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File fileFor(String key) {
        int half = key.length() / 2;
        // Joins the decimal hash codes of the key's two halves: "abcd" splits into "ab" (3105) and
        // "cd" (3169), giving the file "31053169".
        return new File(rootDirectory, String.valueOf(key.substring(0, half).hashCode())
                + String.valueOf(key.substring(half).hashCode()));
    }

    private static String readNullable(DataInputStream in) throws IOException {
        String value = in.readUTF();
        return value.isEmpty() ? null : value.substring(1);
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
