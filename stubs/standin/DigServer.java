// Stand-in for the dig web API that DigActivity calls: GET /api/dns/dig/<name>/<type> answers with the records
// that this machine's resolver gives, as dig-like text (A and AAAA through InetAddress, which reads /etc/hosts;
// other types through JNDI DNS), or an error line when there are none.
// Point the app at it with -Ddig.base=http://127.0.0.1:<port>. Run: java -cp target/classes standin.DigServer [port]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.directory.Attribute;
import javax.naming.directory.InitialDirContext;

public class DigServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Dig stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/dns/dig/", DigServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // "", api, dns, dig, name, type
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String name = parts.length > 4 ? parts[4] : "";
        String type = parts.length > 5 ? parts[5].toUpperCase() : "A";
        StringBuilder text = new StringBuilder("; <<>> dig <<>> " + name + " " + type + "\n");
        List<String> records = lookup(name, type);
        if (records.isEmpty()) {
            text.append(";; 没有找到 ").append(name).append(" 的 ").append(type).append(" 记录\n");
        } else {
            text.append(";; ANSWER SECTION:\n");
            for (String record : records) {
                text.append(name).append(".\tIN\t").append(type).append("\t").append(record).append("\n");
            }
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static List<String> lookup(String name, String type) {
        List<String> records = new ArrayList<>();
        try {
            if (type.equals("A") || type.equals("AAAA")) {
                for (InetAddress address : InetAddress.getAllByName(name)) {
                    if (address instanceof Inet4Address == type.equals("A")) {
                        records.add(address.getHostAddress());
                    }
                }
            } else {
                Hashtable<String, String> env = new Hashtable<>();
                env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.dns.DnsContextFactory");
                Attribute attribute = new InitialDirContext(env).getAttributes(name, new String[]{type}).get(type);
                for (int i = 0; attribute != null && i < attribute.size(); i++) {
                    records.add(String.valueOf(attribute.get(i)));
                }
            }
        } catch (Exception e) {
            // An unknown name or a failed query leaves no records: the error line is sent.
        }
        return records;
    }
}
