// Stand-in for the app's server (login.php), which can't be had here: a small working replacement on the JDK alone.
// Start it with: java stubs/LoginServer.java [port]    (port 8080 unless given; it listens on 127.0.0.1 only)
// POST /login.php with the form field user_email: an email it has not seen is registered (201), a known one
// is welcomed back (200), an empty or malformed one is refused (400); each answer is JSON with a "message".
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LoginServer {

    private static final Set<String> registered = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/login.php", exchange -> {
            String email = "";
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("user_email")) {
                    email = URLDecoder.decode(pair[1], StandardCharsets.UTF_8).trim();
                }
            }
            int code;
            String message;
            if (!email.matches("[^@\\s\"\\\\]+@[^@\\s\"\\\\]+\\.[^@\\s\"\\\\]+")) {
                code = 400;
                message = "A valid user_email is required";
            } else if (registered.add(email.toLowerCase())) {
                code = 201;
                message = "Registered " + email;
            } else {
                code = 200;
                message = "Welcome back " + email;
            }
            byte[] json = ("{\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
        server.start();
        System.out.println("login.php stand-in at http://127.0.0.1:" + port + "/");
    }
}
