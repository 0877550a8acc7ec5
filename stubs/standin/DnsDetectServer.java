// Stand-in for the DNS detection web service that DnsActivity reads: "/" serves a page whose iframe points at
// "/result", and "/result" answers, per request, with the resolvers of this machine (/etc/resolv.conf) and the
// requesting address, laid out so that DnsActivity's tokens 2, 3, 5, 6 and the last one land on them.
// The app reaches it through the JVM's http.proxyHost/http.proxyPort setting.
// Run: java -cp target/classes standin.DnsDetectServer [port]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DnsDetectServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("DNS detection stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", DnsDetectServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body;
        if (exchange.getRequestURI().getPath().equals("/result")) {
            List<String> dns = resolvers();
            dns.add("无");
            dns.add("无");
            // Where a resolver is located and who runs it is not known here, so the text says so.
            body = "<p>DNS检测 首选: " + dns.get(0) + " 位置未知 备用: " + dns.get(1) + " 位置未知 本机IP: "
                    + exchange.getRemoteAddress().getAddress().getHostAddress() + "</p>";
        } else {
            body = "<iframe src=\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/result\"></iframe>";
        }
        byte[] bytes = ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static List<String> resolvers() throws IOException {
        List<String> list = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("/etc/resolv.conf"))) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length > 1 && parts[0].equals("nameserver")) {
                list.add(parts[1]);
            }
        }
        return list;
    }
}
