/*
 * Stand-in for the content server at https://content.example, which cannot be reached here. It is
 * an HTTPS proxy on 127.0.0.1, reached through the JVM's https.proxyHost/https.proxyPort and trust
 * store settings, so the app's URLs stay as written. It accepts only CONNECT content.example:443,
 * speaks TLS itself with a key made by keytool for that name, and answers each GET with the file
 * that the URL path names under the folder it serves (the query is ignored), 404 when there is none.
 */
package content.example;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class ContentServer {
    private static final String HOST = "content.example";
    private static final String PASSWORD = "changeit";
    private static volatile File folder;
    private static ServerSocket proxy;

    /** Starts the server once per JVM, and from now on serves the given folder. */
    public static synchronized void serve(File dir) throws Exception {
        folder = dir.getCanonicalFile();
        if (proxy != null) {
            return;
        }
        File store = new File("target/content-example.p12").getAbsoluteFile();
        if (!store.exists()) {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", HOST, "-keyalg", "RSA", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
                    "-validity", "3650", "-storetype", "PKCS12", "-keystore", store.getPath(),
                    "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store.toPath())) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);

        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    new Thread(() -> handle(client, tls)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "content.example");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static void handle(Socket client, SSLContext tls) {
        try (Socket plain = client) {
            String connect = readHead(plain.getInputStream());
            OutputStream out = plain.getOutputStream();
            if (!connect.startsWith("CONNECT " + HOST + ":443 ")) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(plain, HOST, 443, true);
            ssl.setUseClientMode(false);
            try (ssl) {
                String path = readHead(ssl.getInputStream()).split(" ")[1].split("\\?")[0];
                File file = new File(folder, path).getCanonicalFile();
                boolean found = file.isFile() && file.getPath().startsWith(folder.getPath());
                byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
                OutputStream secure = ssl.getOutputStream();
                secure.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Length: "
                        + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                secure.write(body);
                secure.flush();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Reads a request line and its headers, up to the blank line, and returns them. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        for (int b; (b = in.read()) != -1; ) {
            head.write(b);
            last = last << 8 | b;
            if (last == 0x0D0A0D0A) {
                break;
            }
        }
        return head.toString(StandardCharsets.US_ASCII);
    }
}
