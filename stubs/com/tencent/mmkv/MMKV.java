// Stand-in for Tencent MMKV (com.tencent:mmkv). The real library keeps its data in native mmap'd
// files and cannot load on the JVM; this one is a small working key-value store in plain Java.
//
// Each MMKV id is one map, held in memory and written through to the file <rootDir>/<mmapID>
// on every change, so a new instance for the same id and root (in this process or a later one)
// sees the stored values. initialize(Context) uses <filesDir>/mmkv as the root, as the real
// library does. Instances are cached per id and follow the root: a new root (for example a new
// Robolectric test with a fresh files dir) starts empty, also for instances handed out before.
//
// Values keep their Java type (boolean, int, String); a Parcelable is stored as its marshalled
// Parcel bytes and rebuilt through its CREATOR. Reading a key with another type gives the
// default (a boolean and an int convert into each other). The
// SharedPreferences-style getString/getBoolean/putString/putBoolean/remove read and write the same
// store.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MMKV {

    private static final String DEFAULT_MMAP_ID = "mmkv.default";
    private static final int FILE_MAGIC = 0x4d4d4b56; // "MMKV"

    private static final byte T_BOOL = 1, T_INT = 2, T_STRING = 6, T_BYTES = 8;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;
    private File file;
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        load();
    }

    // ---- initialisation and instances ----

    public static String initialize(Context context) {
        return initialize(context, context.getFilesDir().getAbsolutePath() + "/mmkv");
    }

    public static String initialize(Context context, String rootDir) {
        synchronized (MMKV.class) {
            File dir = new File(rootDir);
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
            String root = dir.getAbsolutePath();
            // A new root (a new Robolectric test) moves every instance already handed out to it, so
            // a reference kept in a static field reads the new root's values, not the old ones.
            if (MMKV.rootDir != null && !MMKV.rootDir.equals(root)) {
                Map<String, MMKV> moved = new HashMap<>();
                for (MMKV kv : instances.values()) {
                    synchronized (kv) {
                        kv.file = new File(root, kv.mmapID);
                        kv.values.clear();
                        kv.load();
                    }
                    moved.put(kv.file.getAbsolutePath(), kv);
                }
                instances.clear();
                instances.putAll(moved);
            }
            MMKV.rootDir = root;
            return MMKV.rootDir;
        }
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (MMKV.class) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            File f = new File(rootDir, mmapID);
            String path = f.getAbsolutePath();
            MMKV kv = instances.get(path);
            if (kv == null) {
                kv = new MMKV(mmapID, f);
                instances.put(path, kv);
            }
            return kv;
        }
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) { return put(key, value); }

    public boolean encode(String key, int value) { return put(key, value); }

    public boolean encode(String key, String value) { return put(key, value); }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return put(key, null);
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, value.describeContents());
            return put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    // ---- decode ----

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).longValue() != 0;
        return defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object v = values.get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
        return defaultValue;
    }

    public String decodeString(String key) { return decodeString(key, null); }

    public synchronized String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        if (v instanceof String) return (String) v;
        return defaultValue;
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        byte[] bytes;
        synchronized (this) {
            Object v = values.get(key);
            if (!(v instanceof byte[]) || tClass == null) return defaultValue;
            bytes = (byte[]) v;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator =
                    (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            if (creator == null) return defaultValue;
            T result = creator.createFromParcel(parcel);
            return result != null ? result : defaultValue;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    // ---- keys ----

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public void removeValueForKey(String key) {
        put(key, null);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    // ---- SharedPreferences-style access ----

    public String getString(String key, String defValue) { return decodeString(key, defValue); }

    public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }

    public MMKV putString(String key, String value) { encode(key, value); return this; }

    public MMKV putBoolean(String key, boolean value) { encode(key, value); return this; }

    public MMKV remove(String key) { removeValueForKey(key); return this; }

    // ---- storage ----

    private synchronized boolean put(String key, Object value) {
        if (key == null) return false;
        if (value == null) {
            if (values.remove(key) == null) return true;
        } else {
            values.put(key, value);
        }
        return save();
    }

    private void load() {
        if (!file.isFile()) return;
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())))) {
            if (in.readInt() != FILE_MAGIC) return;
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                Object v;
                switch (type) {
                    case T_BOOL: v = in.readBoolean(); break;
                    case T_INT: v = in.readInt(); break;
                    case T_STRING: v = readString(in); break;
                    case T_BYTES: {
                        byte[] b = new byte[in.readInt()];
                        in.readFully(b);
                        v = b;
                        break;
                    }
                    default: return; // unknown: stop reading, keep what was read
                }
                values.put(key, v);
            }
        } catch (IOException e) {
            // a damaged file is read as far as it goes
        }
    }

    private boolean save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(FILE_MAGIC);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                Object v = e.getValue();
                if (v instanceof Boolean) { out.writeByte(T_BOOL); out.writeBoolean((Boolean) v); }
                else if (v instanceof Integer) { out.writeByte(T_INT); out.writeInt((Integer) v); }
                else if (v instanceof String) { out.writeByte(T_STRING); writeString(out, (String) v); }
                else {
                    byte[] b = (byte[]) v;
                    out.writeByte(T_BYTES);
                    out.writeInt(b.length);
                    out.write(b);
                }
            }
            out.flush();
            File dir = file.getParentFile();
            if (dir != null) //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                fos.write(bytes.toByteArray());
            }
            if (!tmp.renameTo(file)) {
                Files.copy(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                //noinspection ResultOfMethodCallIgnored
                tmp.delete();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // writeUTF is limited to 64 KB, so strings are written as length-prefixed UTF-8.
    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }
}
