/*
 * Local stand-in for the two servers the app talks to, which can't be had here:
 *  - the hotel's backend, http://app-backend.example (device tokens, promotions and their images);
 *  - the reservations gateway, https://reservas-soap.example/webServices/soapClient.php
 *    (room availability and saving a reservation).
 *
 * Run from the project root with Java 17's source launcher (JDK only, no libraries):
 *   java stubs/backend/BackendStandIn.java <keystore.p12> [dataDir]
 * It serves HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 (PKCS12 keystore, password "changeit"),
 * prints READY once both listen, and stops when its standard input closes.
 * Data is read at start from dataDir (default stubs/backend): habitaciones.json (room types and
 * stock), promociones.json (promotions) and *.png (served under /img/). State (device tokens, room
 * stock, folios) lives in memory only. Every answer is computed from the request and that data.
 */
import com.sun.net.httpserver.*;
import javax.net.ssl.*;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.*;
import java.time.format.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public class BackendStandIn {
    static final String IMG_BASE = "http://app-backend.example/img/";
    static final String JSON_TYPE = "application/json; charset=utf-8";
    static final BigDecimal IVA = new BigDecimal("0.16");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("uuuu-M-d").withResolverStyle(ResolverStyle.STRICT);

    record Room(int id, String tipo, String descripcion, BigDecimal tarifa, BigDecimal costoAdultoExt) {}
    record Reply(int code, String type, byte[] body) {}
    interface Route { Reply handle(HttpExchange ex) throws IOException; }

    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Integer> stock = new HashMap<>();      // guarded by this
    final List<Object> promociones = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Set<String> tokens = new LinkedHashSet<>();          // guarded by this
    int nextFolio = 1001;                                      // guarded by this

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java stubs/backend/BackendStandIn.java <keystore.p12> [dataDir]");
            System.exit(2);
        }
        BackendStandIn b = new BackendStandIn(Path.of(args.length > 1 ? args[1] : "stubs/backend"));
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[0]))) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress lo = InetAddress.getByName("127.0.0.1");
        ExecutorService pool = Executors.newCachedThreadPool();
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", guard(b::api));
        https.createContext("/", guard(b::gateway));
        for (HttpServer s : List.of(http, https)) { s.setExecutor(pool); s.start(); }
        System.out.println("READY");
        System.out.flush();

        System.in.transferTo(OutputStream.nullOutputStream());   // serve until stdin closes
        for (HttpServer s : List.of(http, https)) s.stop(0);
        pool.shutdownNow();
        System.exit(0);
    }

    BackendStandIn(Path dir) throws IOException {
        for (Object o : (List<?>) Json.parse(Files.readString(dir.resolve("habitaciones.json")))) {
            Map<String, Object> h = asMap(o);
            Room r = new Room(toInt(h.get("idHabitacion")), (String) h.get("tipoHabitacion"),
                    (String) h.get("descripcionHab"), (BigDecimal) h.get("tarifa"), (BigDecimal) h.get("costoAdultoExt"));
            rooms.put(r.id(), r);
            stock.put(r.id(), toInt(h.get("stock")));
        }
        for (Object o : (List<?>) Json.parse(Files.readString(dir.resolve("promociones.json")))) {
            Map<String, Object> p = new LinkedHashMap<>(asMap(o));
            String img = String.valueOf(p.get("imagen"));
            if (!img.startsWith("http")) p.put("imagen", IMG_BASE + img);
            promociones.add(p);
        }
        try (DirectoryStream<Path> pngs = Files.newDirectoryStream(dir, "*.png")) {
            for (Path f : pngs) images.put(f.getFileName().toString(), Files.readAllBytes(f));
        }
    }

    // ---- http://app-backend.example ----

    Reply api(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        boolean img = path.startsWith("/img/");
        if (img ? !images.containsKey(path.substring(5)) : !path.matches("/api/(add_token|dispositivos|promociones)/format/json"))
            return notFound();
        if (!ex.getRequestMethod().equals("GET")) return notAllowed();
        if (img) return new Reply(200, "image/png", images.get(path.substring(5)));
        synchronized (this) {
            return switch (path) {
                case "/api/add_token/format/json" -> addToken(query(ex.getRequestURI().getRawQuery()));
                case "/api/dispositivos/format/json" -> json(200, map("data", new ArrayList<>(tokens)));
                default -> json(200, map("data", promociones));
            };
        }
    }

    Reply addToken(Map<String, String> q) {   // called holding the lock
        String t = q.getOrDefault("token", "").trim();
        if (t.isEmpty() || t.equalsIgnoreCase("null"))
            return json(400, map("status", false, "error", "Falta el token del dispositivo"));
        tokens.add(t);
        return json(200, map("status", true, "token", t, "dispositivos", tokens.size()));
    }

    // ---- https://reservas-soap.example/webServices/soapClient.php ----

    Reply gateway(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/webServices/soapClient.php")) return notFound();
        if (!ex.getRequestMethod().equals("POST")) return notAllowed();
        Map<String, Object> req;
        try {
            req = asMap(Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IllegalArgumentException e) {
            return json(400, map("error", "Cuerpo JSON inválido: " + e.getMessage()));
        }
        String target = req == null ? null : str(req.get("targetWS"));
        Map<String, Object> params = req == null ? null : asMap(req.get("params"));
        if ("reservaDisponibilidad".equals(target)) return disponibilidad(params == null ? null : asMap(params.get("OPARAMS")));
        if ("reservacionSave".equals(target)) return reservar(params);
        return json(400, map("error", "targetWS desconocido: " + target));
    }

    Reply disponibilidad(Map<String, Object> o) {
        try {
            if (o == null) throw new IllegalArgumentException("Faltan los parámetros OPARAMS");
            String in = str(o.get("checkIn")), out = str(o.get("checkOut"));
            int noches = noches(in, out);
            int adultos = num(o, "numAdultos", 1, null), ninos = num(o, "numNinos", 0, 0);
            int hab = num(o, "numHabita", 1, null), extra = num(o, "adultosExtra", 0, 0);
            edades(o, "arrEdadesKids");
            List<Object> offered = new ArrayList<>();
            synchronized (this) {
                for (Room r : rooms.values()) {
                    if (stock.get(r.id()) < hab) continue;
                    BigDecimal importe = r.tarifa().multiply(BigDecimal.valueOf(hab))
                            .add(r.costoAdultoExt().multiply(BigDecimal.valueOf(extra)))
                            .multiply(BigDecimal.valueOf(noches)).setScale(2, RoundingMode.HALF_UP);
                    BigDecimal impuestos = importe.multiply(IVA).setScale(2, RoundingMode.HALF_UP);
                    offered.add(map("disponibilidad", true, "idHabitacion", r.id(), "tipoHabitacion", r.tipo(),
                            "cantHabitaciones", hab, "descripcionHab", r.descripcion(), "tarifa", r.tarifa(),
                            "costoAdultoExt", r.costoAdultoExt(), "importe", importe, "checkIn", in, "checkOut", out,
                            "adultos", adultos, "adultosExt", extra, "ninos", ninos, "noches", noches,
                            "impuestos", impuestos, "total", importe.add(impuestos)));
                }
            }
            return json(200, map("GET", List.of(map("ERROR", false, "ENCONTRO", !offered.isEmpty(), "HABITACIONES", offered))));
        } catch (IllegalArgumentException e) {
            return json(200, map("GET", List.of(map("ERROR", true, "ENCONTRO", false,
                    "HABITACIONES", List.of(), "MENSAJE", e.getMessage()))));
        }
    }

    Reply reservar(Map<String, Object> p) {
        try {
            Map<String, Object> c = p == null ? null : asMap(p.get("ADATOSCTE"));
            if (c == null) throw new IllegalArgumentException("Faltan los datos del cliente (ADATOSCTE)");
            String nombre = str(c.get("txtNombre"));
            if (nombre == null || nombre.isBlank()) throw new IllegalArgumentException("Falta el nombre del huésped");
            String email = base64(c, "txtEmail");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new IllegalArgumentException("Correo electrónico inválido");
            for (String k : List.of("cboTipoTarjeta", "cboMesTarjeta", "cboAnhoTarjeta", "txtNumeroTar", "txtNumeroSeg")) base64(c, k);
            Map<String, Object> h = p.get("DATOSHAB") instanceof List<?> l && !l.isEmpty() ? asMap(l.get(0)) : null;
            if (h == null) throw new IllegalArgumentException("Faltan los datos de la habitación (DATOSHAB)");
            int id = num(h, "idHabitacion", 1, null), n = num(h, "numHabita", 1, null);
            edades(h, "edadesKids");
            noches(str(h.get("checkIn")), str(h.get("checkOut")));
            String folio;
            synchronized (this) {
                Integer s = stock.get(id);
                if (s == null) throw new IllegalArgumentException("No existe el tipo de habitación " + id);
                if (s < n) throw new IllegalArgumentException("No hay habitaciones disponibles de ese tipo: quedan " + s);
                stock.put(id, s - n);
                folio = "HD" + nextFolio++;
            }
            return json(200, map("save", List.of(map("resultado", true, "folioReservacion", folio,
                    "msjCorreo", "Te enviamos la confirmación a " + email))));
        } catch (IllegalArgumentException e) {
            return json(200, map("save", List.of(map("resultado", false, "mensaje", e.getMessage()))));
        }
    }

    // ---- request helpers ----

    static int noches(String in, String out) {
        long n = ChronoUnit.DAYS.between(date(in), date(out));
        if (n <= 0) throw new IllegalArgumentException("La fecha de CheckOut debe ser mayor que la de CheckIn");
        return (int) n;
    }

    /** yyyy-MM-dd where month and day may have one digit, e.g. 2026-12-5. */
    static LocalDate date(String s) {
        try { return LocalDate.parse(s.trim(), DATE); }
        catch (RuntimeException e) { throw new IllegalArgumentException("Fecha inválida: " + s); }
    }

    /** An integer field sent as a JSON number or a numeric string; def is used when it is absent. */
    static int num(Map<String, Object> m, String k, int min, Integer def) {
        Object v = m.get(k);
        if (v == null && def != null) return def;
        if (v == null) throw new IllegalArgumentException("Falta " + k);
        int n;
        try { n = toInt(v); } catch (RuntimeException e) { throw new IllegalArgumentException(k + " inválido: " + v); }
        if (n < min) throw new IllegalArgumentException(k + " inválido: " + v);
        return n;
    }

    /** The children's ages, when sent: a JSON array of whole numbers from 0 to 18. */
    static void edades(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v != null && !(v instanceof List<?> l && l.stream().allMatch(e -> e instanceof BigDecimal d
                && d.scale() <= 0 && d.signum() >= 0 && d.compareTo(BigDecimal.valueOf(18)) <= 0)))
            throw new IllegalArgumentException(k + " inválido: " + v);
    }

    /** A Base64 field (the app's encoder adds a trailing newline), decoded; it must not be empty. */
    static String base64(Map<String, Object> m, String k) {
        String v = str(m.get(k)), d;
        try { d = v == null ? "" : new String(Base64.getMimeDecoder().decode(v.trim()), StandardCharsets.UTF_8).trim(); }
        catch (IllegalArgumentException e) { throw new IllegalArgumentException(k + " no es Base64 válido"); }
        if (d.isEmpty()) throw new IllegalArgumentException("Falta " + k);
        return d;
    }

    static int toInt(Object v) {
        if (v instanceof BigDecimal d) return d.intValueExact();
        if (v instanceof String s) return Integer.parseInt(s.trim());
        throw new IllegalArgumentException("no es un número: " + v);
    }

    static String str(Object v) {
        return v instanceof String s ? s : v instanceof BigDecimal d ? d.toPlainString() : null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) { return o instanceof Map ? (Map<String, Object>) o : null; }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            q.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- responses ----

    static Reply json(int code, Object body) {
        return new Reply(code, JSON_TYPE, Json.write(body).getBytes(StandardCharsets.UTF_8));
    }
    static Reply notFound() { return json(404, map("error", "No encontrado")); }
    static Reply notAllowed() { return json(405, map("error", "Método no permitido")); }

    static HttpHandler guard(Route route) {
        return ex -> {
            Reply r;
            try { r = route.handle(ex); } catch (Exception e) { r = json(500, map("error", String.valueOf(e))); }
            System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.code());
            ex.getResponseHeaders().set("Content-Type", r.type());
            ex.sendResponseHeaders(r.code(), r.body().length);
            try (OutputStream os = ex.getResponseBody()) { os.write(r.body()); }
        };
    }

    /** Minimal JSON: objects to LinkedHashMap, arrays to ArrayList, numbers to BigDecimal. */
    static final class Json {
        static final Pattern NUMBER = Pattern.compile("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?");
        final String s;
        int i;

        Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) throw j.err("texto sobrante");
            return v;
        }

        IllegalArgumentException err(String m) { return new IllegalArgumentException(m + " en la posición " + i); }
        void ws() { while (i < s.length() && " \t\r\n".indexOf(s.charAt(i)) >= 0) i++; }
        boolean take(char c) { ws(); if (i < s.length() && s.charAt(i) == c) { i++; return true; } return false; }
        void expect(char c) { if (!take(c)) throw err("se esperaba '" + c + "'"); }

        Object value() {
            ws();
            if (i >= s.length()) throw err("fin inesperado");
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (take('}')) return m;
                do { ws(); String k = string(); expect(':'); m.put(k, value()); } while (take(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                if (take(']')) return l;
                do l.add(value()); while (take(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (String lit : new String[]{"true", "false", "null"})
                if (s.startsWith(lit, i)) { i += lit.length(); return lit.equals("null") ? null : Boolean.valueOf(lit); }
            Matcher m = NUMBER.matcher(s).region(i, s.length());
            if (!m.lookingAt()) throw err("valor inválido");
            i = m.end();
            return new BigDecimal(m.group());
        }

        String string() {
            if (i >= s.length() || s.charAt(i) != '"') throw err("se esperaba una cadena");
            i++;
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw err("cadena sin cerrar");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c < 0x20) throw err("carácter de control en una cadena");
                if (c != '\\') { b.append(c); continue; }
                char e = i < s.length() ? s.charAt(i++) : 0;
                int simple = "\"\\/bfnrt".indexOf(e);
                if (simple >= 0) b.append("\"\\/\b\f\n\r\t".charAt(simple));
                else if (e == 'u' && i + 4 <= s.length() && s.substring(i, i + 4).matches("[0-9a-fA-F]{4}")) {
                    b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                    i += 4;
                } else throw err("escape inválido");
            }
        }

        static String write(Object v) { StringBuilder b = new StringBuilder(); write(b, v); return b.toString(); }

        static void write(StringBuilder b, Object v) {
            if (v == null || v instanceof Boolean || v instanceof Integer || v instanceof Long) b.append(v);
            else if (v instanceof BigDecimal d) b.append(d.stripTrailingZeros().toPlainString());
            else if (v instanceof Map<?, ?> m) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    b.append(sep);
                    quote(b, String.valueOf(e.getKey()));
                    write(b.append(':'), e.getValue());
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof Collection<?> c) {
                b.append('[');
                String sep = "";
                for (Object o : c) { b.append(sep); write(b, o); sep = ","; }
                b.append(']');
            } else quote(b, v.toString());
        }

        static void quote(StringBuilder b, String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if ("\b\f\n\r\t".indexOf(c) >= 0) b.append('\\').append("bfnrt".charAt("\b\f\n\r\t".indexOf(c)));
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
