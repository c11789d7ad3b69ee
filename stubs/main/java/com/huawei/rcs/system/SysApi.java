// Stand-in for the vendor SDK's SysApi: the SDK's system helpers (files, network, phone numbers)
// and the plug-ins and version an app hands to the engine.
package com.huawei.rcs.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.huawei.rcs.client.ClientApi;
import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.stg.NatStgHelper;
import com.huawei.rcs.tls.DefaultTlsHelper;
import com.huawei.sci.SciCfg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SysApi {
    static DefaultTlsHelper tlsHelper;
    static NatStgHelper stgHelper;

    public static void loadTls(DefaultTlsHelper helper) {
        tlsHelper = helper;
    }

    public static void loadStg(NatStgHelper helper) {
        stgHelper = helper;
    }

    /** The DM client version is the SDK's client version. */
    public static void setDMVersion(DmVersionInfo info) {
        LoginApi.setClientVersion(info.getVersionInfo());
    }

    public static boolean isAutoCreateAccount() {
        return ClientApi.isAutoCreateAccount();
    }

    public static class FileUtils {
        /** The external storage root, ending with "/". */
        public static String getSDCardRoot() {
            return Environment.getExternalStorageDirectory().getPath() + "/";
        }

        public static boolean isExistSDCard() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }

        public static boolean isFileExist(String path) {
            return path != null && new File(path).exists();
        }

        public static boolean deleteFile(String path) {
            return path != null && new File(path).delete();
        }

        /** Creates the file and its folders; null when that fails. */
        public static File createFile(String path) {
            File file = new File(path);
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                if (file.exists() || file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // null below
            }
            return null;
        }

        /**
         * The paths of the files in dir whose names end with filter (null or "" for all), with
         * those of its sub folders when recursive; null when dir is no folder.
         */
        public static List<String> getListFiles(String dir, String filter, boolean recursive) {
            File[] files = dir == null ? null : new File(dir).listFiles();
            if (files == null) {
                return null;
            }
            List<String> list = new ArrayList<String>();
            for (File file : files) {
                if (file.isDirectory()) {
                    if (recursive) {
                        list.addAll(getListFiles(file.getPath(), filter, true));
                    }
                } else if (filter == null || file.getName().endsWith(filter)) {
                    list.add(file.getPath());
                }
            }
            return list;
        }

        public static boolean copyfile(File from, File to, boolean overwrite) {
            if (!from.isFile() || (to.exists() && !overwrite)) {
                return false;
            }
            try {
                InputStream in = new FileInputStream(from);
                try {
                    OutputStream out = new FileOutputStream(to);
                    try {
                        copy(in, out);
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        /** Writes the files, by name, into a new zip file. */
        public static boolean zipFiles(File[] files, File zipFile) {
            try {
                ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
                try {
                    for (File file : files) {
                        if (file.isFile()) {
                            zip.putNextEntry(new ZipEntry(file.getName()));
                            InputStream in = new FileInputStream(file);
                            try {
                                copy(in, zip);
                            } finally {
                                in.close();
                            }
                            zip.closeEntry();
                        }
                    }
                } finally {
                    zip.close();
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        private static void copy(InputStream in, OutputStream out) throws IOException {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static class NetUtils {
        /** The device's first IPv4 address other than loopback, or null. */
        public static String getIP(Context context) {
            try {
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            } catch (Exception e) {
                // null below
            }
            return null;
        }

        /** Whether the device has a connected network for the engine to use. */
        public static boolean netConnect(Context context, boolean wait) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }

    /** The engine's keep-alive of its server connection: it holds the timer length and whether it runs. */
    public static class KeepAlive {
        static int timerLen;
        static boolean running;

        public static void setKeepAlive(int seconds) {
            timerLen = seconds;
        }

        public static void startKeepAlive(Context context) {
            running = true;
        }

        public static void stopKeepAlive(Context context) {
            running = false;
        }
    }

    public static class PhoneUtils {
        /** The bare number of a sip: or tel: URI, e.g. "sip:+8612@host;user=phone" gives "+8612". */
        public static String getOnlyUri(String uri) {
            return SciCfg.getUriUserPart(uri);
        }
    }
}
