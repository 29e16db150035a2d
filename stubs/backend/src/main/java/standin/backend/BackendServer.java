// Stand-in for the app's backend host (ApiModule's base URL, under /api/v1.6/) and Huawei's
// AppGallery host (HuaweiModule's base URL, under /huawei/): one HTTPS server on loopback, TLS 1.2
// only, with an RSA certificate for localhost kept in a PKCS12 key store (made with keytool when
// missing). The JVM running the app trusts it through javax.net.ssl.trustStore.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public final class BackendServer {
    public static final String API_PATH = "/api/v1.6/";
    public static final String HUAWEI_PATH = "/huawei/";
    /** The settings ApiModule and HuaweiModule read for their base URLs. */
    public static final String API_URL_PROPERTY = "aurum.api.url";
    public static final String HUAWEI_URL_PROPERTY = "aurum.huawei.url";
    private static final String READY = "Backend stand-in:";

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Backend backend;

    private BackendServer(int port, Backend backend, SSLContext ssl) throws IOException {
        this.backend = backend;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters parameters = getSSLContext().getDefaultSSLParameters();
                parameters.setProtocols(new String[] {"TLSv1.2"});
                params.setSSLParameters(parameters);
            }
        });
        server.createContext(API_PATH, exchange -> answer(exchange, true));
        server.createContext(HUAWEI_PATH, exchange -> answer(exchange, false));
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    /**
     * Starts the stand-in on the loopback port given (0: any free one). Settings (system
     * properties): backend.data (default stubs/backend/data.json), backend.country (default: the
     * data file's), backend.keystore (default target/backend/localhost.p12) and
     * backend.keystorePassword (default standin).
     */
    public static BackendServer start(int port) throws IOException, GeneralSecurityException, InterruptedException {
        Path data = Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"));
        Path keyStore = Paths.get(System.getProperty("backend.keystore", "target/backend/localhost.p12"));
        char[] password = System.getProperty("backend.keystorePassword", "standin").toCharArray();
        Backend backend = new Backend(data, System.getProperty("backend.country"));
        return new BackendServer(port, backend, sslContext(keyStore, password));
    }

    /**
     * Starts the stand-in in a JVM of its own on a free port (so the security providers a
     * Robolectric sandbox installs stay out of its TLS) and points the app's base-URL settings at
     * it. The server ends with destroy(), or when this JVM ends.
     */
    public static Process startForApp() throws IOException {
        return startForApp(0);
    }

    /** As startForApp(), on the given port (0: a free one). */
    public static Process startForApp(int port) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        for (String setting : new String[] {"backend.data", "backend.country", "backend.keystore", "backend.keystorePassword"}) {
            if (System.getProperty(setting) != null) {
                command.add("-D" + setting + "=" + System.getProperty(setting));
            }
        }
        command.add("-Dbackend.exitOnEof=true");
        command.add(BackendServer.class.getName());
        command.add(Integer.toString(port));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith(READY)) {
            System.out.println(line);
        }
        if (line == null) {
            throw new IOException("backend stand-in did not start");
        }
        String[] urls = line.substring(READY.length()).trim().split(" ");
        System.setProperty(API_URL_PROPERTY, urls[0]);
        System.setProperty(HUAWEI_URL_PROPERTY, urls[1]);
        Thread copy = new Thread(() -> out.lines().forEach(System.out::println), "backend-stand-in-output");
        copy.setDaemon(true);
        copy.start();
        return process;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String apiUrl() {
        return "https://localhost:" + port() + API_PATH;
    }

    public String huaweiUrl() {
        return "https://localhost:" + port() + HUAWEI_PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static SSLContext sslContext(Path keyStore, char[] password)
            throws IOException, GeneralSecurityException, InterruptedException {
        if (!Files.exists(keyStore)) {
            makeKeyStore(keyStore, new String(password));
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(store, password);
        SSLContext ssl = SSLContext.getInstance("TLSv1.2", "SunJSSE");
        ssl.init(keys.getKeyManagers(), null, null);
        return ssl;
    }

    /** The same keytool call as pom.xml's backend-keystore step. */
    private static void makeKeyStore(Path keyStore, String password) throws IOException, InterruptedException {
        Path parent = keyStore.toAbsolutePath().getParent();
        Files.createDirectories(parent);
        Process keytool = new ProcessBuilder(
                Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keyStore.toString(),
                "-storepass", password, "-keypass", password)
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool could not make " + keyStore);
        }
    }

    private void answer(HttpExchange exchange, boolean api) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String context = api ? API_PATH : HUAWEI_PATH;
            String path = exchange.getRequestURI().getRawPath().substring(context.length());
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int code = 200;
            String text;
            try {
                text = api
                        ? backend.api(method, path, query(exchange.getRequestURI().getRawQuery()),
                                exchange.getRequestHeaders().getFirst("AccountId"),
                                exchange.getRequestHeaders().getFirst("Token"), body)
                        : backend.huawei(method, path);
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                text = "Internal Server Error";
            }
            System.out.println("backend stand-in: " + method + " " + context + path + " -> " + code);
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type",
                    code == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /**
     * java standin.backend.BackendServer [port]: runs the stand-in until stopped (port 8443 by
     * default; with -Dbackend.exitOnEof=true, until its standard input closes).
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8443);
        BackendServer server = start(port);
        System.out.println(READY + " " + server.apiUrl() + " " + server.huaweiUrl());
        System.out.println("Point the app at it with -D" + API_URL_PROPERTY + "=" + server.apiUrl()
                + " -D" + HUAWEI_URL_PROPERTY + "=" + server.huaweiUrl());
        if (Boolean.getBoolean("backend.exitOnEof")) {
            while (System.in.read() >= 0) {
                continue;
            }
            server.stop();
        }
    }
}
