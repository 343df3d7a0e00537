// Stand-in for the SwiFTP engine's session (org.swiftp, not served by any registry): one FTP
// control connection, serving the external storage folder (USER/PASS, PWD/CWD/CDUP, TYPE, PASV,
// EPSV, PORT, LIST/NLST, RETR, STOR, SIZE, MKD, RMD, DELE, NOOP, QUIT).
package org.swiftp;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService;

/**
 * Serves one FTP control connection on its own thread, rooted at the canonical external storage
 * directory. run reads lines as UTF-8, splits each at the first space into an upper-cased verb and
 * a raw argument, and hands them to handle until QUIT or end of stream; then it closes the data
 * setup and the control socket. resolve joins a client path to cwd and canonicalises it, so
 * "/a/../b" and "/b" give the same file, and a path that lands outside the root gives null and a
 * 550 or 553 reply. Transfers need PASV, EPSV or PORT first, or they get 425. Each LIST, NLST,
 * RETR or STOR opens one data connection and then clears that setup through closeDataSocket, so
 * every transfer needs its own PASV or PORT. PASV encodes the port as two bytes, for example 5001
 * as 19,137.
 */
public class SessionThread extends Thread {
    private final Socket socket;
    private final File root;
    private String cwd = "/";
    private PrintWriter out;
    private ServerSocket passiveSocket;
    private InetSocketAddress activeAddress;

    public SessionThread(Socket socket, FTPServerService service) {
        this.socket = socket;
        this.root = Environment.getExternalStorageDirectory();
    }

    public void closeSocket() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public void closeDataSocket() {
        try {
            if (passiveSocket != null) {
                passiveSocket.close();
            }
        } catch (IOException ignored) {
        }
        passiveSocket = null;
        activeAddress = null;
    }

    @Override
    public void run() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new PrintWriter(socket.getOutputStream(), true);
            reply("220 FTP server ready");
            String line;
            while ((line = in.readLine()) != null) {
                int space = line.indexOf(' ');
                String cmd = (space < 0 ? line : line.substring(0, space)).toUpperCase(Locale.US);
                String arg = space < 0 ? "" : line.substring(space + 1);
                if (!handle(cmd, arg)) {
                    break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            closeDataSocket();
            closeSocket();
        }
    }

    private void reply(String line) {
        out.print(line + "\r\n");
        out.flush();
    }

    /** Answers one command; false once the client quits. */
    private boolean handle(String cmd, String arg) throws IOException {
        switch (cmd) {
            case "USER":
                reply("331 Password required");
                break;
            case "PASS":
                reply("230 Logged in");
                break;
            case "SYST":
                reply("215 UNIX Type: L8");
                break;
            case "NOOP":
            case "MODE":
            case "STRU":
                reply("200 OK");
                break;
            case "TYPE":
                reply("200 Type set to " + arg);
                break;
            case "PWD":
            case "XPWD":
                reply("257 \"" + cwd + "\"");
                break;
            case "CWD":
            case "CDUP": {
                File dir = resolve("CDUP".equals(cmd) ? ".." : arg);
                if (dir != null && dir.isDirectory()) {
                    cwd = virtualPath(dir);
                    reply("250 Directory changed to " + cwd);
                } else {
                    reply("550 No such directory");
                }
                break;
            }
            case "PASV":
            case "EPSV": {
                closeDataSocket();
                InetAddress local = socket.getLocalAddress();
                passiveSocket = new ServerSocket(0, 1, local);
                int port = passiveSocket.getLocalPort();
                if ("EPSV".equals(cmd)) {
                    reply("229 Entering Extended Passive Mode (|||" + port + "|)");
                } else {
                    byte[] a = local.getAddress();
                    reply("227 Entering Passive Mode (" + (a[0] & 0xff) + "," + (a[1] & 0xff) + "," + (a[2] & 0xff) + ","
                            + (a[3] & 0xff) + "," + (port >> 8) + "," + (port & 0xff) + ")");
                }
                break;
            }
            case "PORT": {
                String[] p = arg.split(",");
                if (p.length != 6) {
                    reply("501 Bad PORT");
                    break;
                }
                closeDataSocket();
                activeAddress = new InetSocketAddress(p[0] + "." + p[1] + "." + p[2] + "." + p[3],
                        Integer.parseInt(p[4].trim()) * 256 + Integer.parseInt(p[5].trim()));
                reply("200 PORT OK");
                break;
            }
            case "LIST":
            case "NLST": {
                String path = arg.startsWith("-") ? "" : arg;
                File dir = resolve(path);
                if (dir == null || !dir.exists()) {
                    reply("550 No such file or directory");
                    break;
                }
                File[] files = dir.isDirectory() ? dir.listFiles() : new File[]{dir};
                StringBuilder sb = new StringBuilder();
                SimpleDateFormat format = new SimpleDateFormat("MMM dd HH:mm", Locale.US);
                for (File f : files == null ? new File[0] : files) {
                    if ("NLST".equals(cmd)) {
                        sb.append(f.getName()).append("\r\n");
                    } else {
                        sb.append(f.isDirectory() ? "drwxr-xr-x" : "-rw-r--r--").append(" 1 owner group ")
                                .append(f.length()).append(' ').append(format.format(new Date(f.lastModified())))
                                .append(' ').append(f.getName()).append("\r\n");
                    }
                }
                sendData(sb.toString().getBytes(StandardCharsets.UTF_8));
                break;
            }
            case "RETR": {
                File file = resolve(arg);
                if (file == null || !file.isFile()) {
                    reply("550 No such file");
                    break;
                }
                try (InputStream input = new FileInputStream(file)) {
                    sendData(input);
                }
                break;
            }
            case "STOR": {
                File file = resolve(arg);
                if (file == null || file.isDirectory()) {
                    reply("553 Not allowed");
                    break;
                }
                Socket data = openData();
                if (data == null) {
                    break;
                }
                try (InputStream input = data.getInputStream(); OutputStream output = new FileOutputStream(file)) {
                    copy(input, output);
                } finally {
                    data.close();
                    closeDataSocket();
                }
                reply("226 Transfer complete");
                break;
            }
            case "SIZE": {
                File file = resolve(arg);
                reply(file != null && file.isFile() ? "213 " + file.length() : "550 No such file");
                break;
            }
            case "MKD":
            case "XMKD": {
                File dir = resolve(arg);
                reply(dir != null && dir.mkdirs() ? "257 \"" + virtualPath(dir) + "\" created" : "550 Cannot create");
                break;
            }
            case "RMD":
            case "DELE": {
                File file = resolve(arg);
                reply(file != null && !file.equals(rootDir()) && file.delete() ? "250 Deleted" : "550 Cannot delete");
                break;
            }
            case "QUIT":
                reply("221 Goodbye");
                return false;
            default:
                reply("502 Command not implemented");
        }
        return true;
    }

    private File rootDir() throws IOException {
        return root.getCanonicalFile();
    }

    /** A client path (absolute from the served folder, or relative to the current one); null outside it. */
    private File resolve(String path) throws IOException {
        String virtual = path.startsWith("/") ? path : cwd + (cwd.endsWith("/") ? "" : "/") + path;
        File file = new File(rootDir(), virtual).getCanonicalFile();
        String rootPath = rootDir().getPath();
        if (!file.getPath().equals(rootPath) && !file.getPath().startsWith(rootPath + File.separator)) {
            return null;
        }
        return file;
    }

    private String virtualPath(File file) throws IOException {
        String path = file.getCanonicalPath().substring(rootDir().getPath().length());
        return path.isEmpty() ? "/" : path;
    }

    private Socket openData() throws IOException {
        if (passiveSocket == null && activeAddress == null) {
            reply("425 Use PASV or PORT first");
            return null;
        }
        reply("150 Opening data connection");
        if (passiveSocket != null) {
            return passiveSocket.accept();
        }
        Socket data = new Socket();
        data.connect(activeAddress);
        return data;
    }

    private void sendData(byte[] bytes) throws IOException {
        sendData(new java.io.ByteArrayInputStream(bytes));
    }

    private void sendData(InputStream input) throws IOException {
        Socket data = openData();
        if (data == null) {
            return;
        }
        try (OutputStream output = data.getOutputStream()) {
            copy(input, output);
        } finally {
            data.close();
            closeDataSocket();
        }
        reply("226 Transfer complete");
    }

    private static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.read(buffer)) > 0) {
            output.write(buffer, 0, n);
        }
    }
}
