// Stand-in for Salesforce: answers SFRestClient's token and query calls on 127.0.0.1 from stubs/records.csv.
// Run from the project's root: java stubs/SalesForceStub.java [port], port 8099 by default.
import com.sun.net.httpserver.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class SalesForceStub {

    static final Map<String, String> LOGIN = Map.of("grant_type", "password", "client_id", "ps-client",
            "client_secret", "ps-secret", "username", "ps-user", "password", "ps-password");
    static final Pattern QUERY = Pattern.compile("q=SELECT (\\w+(?:, \\w+)*) FROM (\\w+)((?: (?:WHERE|AND) \\w+ = '[^']*')*)");
    static final Set<String> tokens = new HashSet<>();

    public static void main(String[] args) throws Exception {
        List<Map<String, String>> records = Files.readAllLines(Path.of("stubs/records.csv")).stream()
                .map(line -> Arrays.stream(("=" + line).split(",")).map(cell -> cell.split("="))
                        .collect(Collectors.toMap(cell -> cell[0], cell -> cell[1])))
                .toList();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8099), 0);
        // Salesforce also returns instance_url, id and issued_at; this stub answers only
        // access_token and token_type, and its tokens never expire.
        server.createContext("/services/oauth2/token", exchange -> {
            String token = UUID.randomUUID().toString();
            boolean known = LOGIN.entrySet().stream().allMatch(e -> e.getValue().equals(exchange.getRequestHeaders().getFirst(e.getKey())))
                    && tokens.add(token);
            send(exchange, known ? 200 : 400, known ? "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\"}" : "{\"error\":\"invalid_grant\"}");
        });
        server.createContext("/services/data/v58.0/query", exchange -> {
            boolean known = tokens.contains(("" + exchange.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", ""));
            Matcher query = QUERY.matcher(URLDecoder.decode("" + exchange.getRequestURI().getRawQuery(), "UTF-8"));
            if (!known || !query.matches()) {
                // Salesforce sends a JSON array of errorCode and message objects here, not an
                // empty array.
                send(exchange, known ? 400 : 401, "[]");
                return;
            }
            Map<String, String> where = new HashMap<>(Map.of("", query.group(2)));
            for (Matcher condition = Pattern.compile("(\\w+) = '([^']*)'").matcher(query.group(3)); condition.find(); ) {
                where.put(condition.group(1), condition.group(2));
            }
            List<String> found = records.stream().filter(record -> record.entrySet().containsAll(where.entrySet()))
                    .map(record -> Arrays.stream(query.group(1).split(", "))
                            .map(field -> "\"" + field + "\":" + (record.containsKey(field) ? "\"" + record.get(field) + "\"" : null))
                            .collect(Collectors.joining(",", "{", "}")))
                    .toList();
            send(exchange, 200, "{\"totalSize\":" + found.size() + ",\"done\":true,\"records\":[" + String.join(",", found) + "]}");
        });
        server.start();
    }

    static void send(HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
