/*
 * Stand-in for the company backend (http://203.0.113.2:2180/system/... and http://203.0.113.1:8091/api|aip/...),
 * which cannot be had outside the company. It serves every endpoint of MonitoringApiInterface from the data set in
 * /standin/backend/data.json on the JDK's own HTTP server. The app keeps its fixed addresses: point the JVM's
 * http.proxyHost/http.proxyPort at this server, which routes proxy-form requests on the path and ignores the host.
 * The images that the data set names (portraits, the company's, clip snapshots) are all one placeholder PNG.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class BackendServer {

    private static final String LOG = "[backend stand-in] ";
    private static final String DATA = "/standin/backend/data.json";
    private static final String PLACEHOLDER = "/standin/backend/placeholder.png";

    /** One route: the request parameters (query and form body) and the exchange in, the envelope out. */
    private interface Route {
        Map<String, Object> answer(Map<String, String> p, HttpExchange ex);
    }

    // Data set, as read from data.json by Gson. An employee's id is also its IM account (wyAccount).
    private static final class DataSet {
        Company company;
        Version version;
        Media media;
        List<Dept> departments;
        List<Emp> employees;
        List<Camera> cameras;
    }

    private static final class Company { String id, companyName, companyAdmin, companyPortrait; }

    private static final class Version { String current, downloadUrl, content; }

    private static final class Media { String snapshotUrl, videoUrl; }

    private static final class Dept { String id, parentId, depName; }

    private static final class Camera { String cid, name; List<String> clipTimes; }

    private static final class Emp {
        String id, wyToken, empName, phone, email, post, empSort, portrait;
        List<String> departments = new ArrayList<>();
        int approval;
        List<String> authorityList = new ArrayList<>();
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final DataSet data;
    private final byte[] placeholder;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();      // phone -> last SMS code
    private final Map<String, String> tokens = new ConcurrentHashMap<>();     // token -> account id
    private final Map<String, String> portraits = new ConcurrentHashMap<>();  // account id -> new portrait
    private final Map<String, Emp> visitors = new ConcurrentHashMap<>();      // phone -> visitor account
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(int port) throws IOException {
        data = load();
        try (InputStream in = BackendServer.class.getResourceAsStream(PLACEHOLDER)) {
            placeholder = in.readAllBytes();
        }
        routes.put("POST /system/sms/check", this::login);
        routes.put("GET /system/sms/send", this::sendCode);
        routes.put("GET /system/sms/version", this::version);
        routes.put("GET /api/communication/app/getByIdEmployee", this::employee);
        routes.put("GET /api/communication/update/portrait", this::updatePortrait);
        routes.put("GET /api/table/selectParentAll", this::topDepartments);
        routes.put("GET /api/table/selectLeafDepartment/app", this::leafDepartment);
        routes.put("GET /api/table/keywords/app", this::keywords);
        routes.put("GET /aip/company/app/information", this::company);
        routes.put("GET /system/screenMonitorSet/selectPage", withToken(this::cameraPage));
        routes.put("GET /system/video/list/cid", withToken(this::clips));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.createContext("/portrait/", this::image);
        server.createContext("/snapshot/", this::image);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code last issued for the phone, or null when none was sent. */
    public String lastCode(String phone) {
        return phone == null ? null : codes.get(phone);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(LOG + "listening on 127.0.0.1:" + s.port());
    }

    private static DataSet load() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream(DATA);
        if (in == null) {
            throw new IOException(DATA + " is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, DataSet.class);
        }
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> body;
        try {
            // In proxy form the request URI is absolute (http://203.0.113.1:8091/api/...): only its path counts.
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (route != null) {
                body = route.answer(params(ex), ex);
            } else if (routes.containsKey("GET " + path) || routes.containsKey("POST " + path)) {
                status = 405;
                body = fail(405, "不支持的请求方法: " + ex.getRequestMethod());
            } else {
                status = 404;
                body = fail(404, "接口不存在: " + path);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = fail(500, "服务器错误: " + e);
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void image(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, placeholder.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(placeholder);
        }
    }

    /** Query parameters plus, for a form POST, the url-encoded body (body wins on a clash). */
    private static Map<String, String> params(HttpExchange ex) {
        Map<String, String> p = new LinkedHashMap<>();
        decodeInto(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            try (InputStream in = ex.getRequestBody()) {
                decodeInto(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return p;
    }

    private static void decodeInto(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> ok(Object payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mark", 0);
        m.put("tip", "成功");
        m.put("data", payload);
        return m;
    }

    private static Map<String, Object> fail(int mark, String tip) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mark", mark);
        m.put("tip", tip);
        m.put("data", null);
        return m;
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** Refuses the request unless its "token" header carries a token that login issued. */
    private Route withToken(Route route) {
        return (p, ex) -> {
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || !tokens.containsKey(token)) {
                return fail(401, token == null || token.isEmpty() ? "未登录，请先登录" : "登录已失效，请重新登录");
            }
            return route.answer(p, ex);
        };
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- data helpers ----

    /** An employee or a visitor by id (= IM account). */
    private Emp employeeById(String id) {
        return Stream.concat(data.employees.stream(), visitors.values().stream())
                .filter(e -> e.id.equals(id)).findFirst().orElse(null);
    }

    private Dept department(String id) {
        return data.departments.stream().filter(d -> d.id.equals(id)).findFirst().orElse(null);
    }

    private List<Dept> children(String parentId) {
        return data.departments.stream().filter(d -> parentId.equals(d.parentId)).collect(Collectors.toList());
    }

    /** Number of distinct people in the department and all departments below it. */
    private String peoples(String deptId) {
        Set<String> subtree = new LinkedHashSet<>(Collections.singleton(deptId));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Dept d : data.departments) {
                if (d.parentId != null && subtree.contains(d.parentId)) {
                    grew |= subtree.add(d.id);
                }
            }
        }
        return String.valueOf(data.employees.stream().filter(e -> e.departments.stream().anyMatch(subtree::contains)).count());
    }

    private String portraitOf(Emp e) {
        String p = portraits.get(e.id);
        return p != null ? p : (e.portrait == null ? "" : e.portrait);
    }

    private List<Object> departmentRows(List<Dept> depts) {
        return depts.stream().map(d -> obj("id", d.id, "depName", d.depName, "peoples", peoples(d.id)))
                .collect(Collectors.toList());
    }

    // ---- endpoints ----

    private Map<String, Object> sendCode(Map<String, String> p, HttpExchange ex) {
        String phone = p.get("mobile");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(1, "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println(LOG + "SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private Map<String, Object> login(Map<String, String> p, HttpExchange ex) {
        String phone = p.get("mobile");
        String code = p.get("code");
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return fail(1, "验证码错误");
        }
        Emp emp = data.employees.stream().filter(e -> phone.equals(e.phone)).findFirst().orElse(null);
        if (emp == null) {
            emp = visitors.computeIfAbsent(phone, ph -> {
                Emp v = new Emp();
                v.id = "visitor" + randomHex(5);
                v.wyToken = randomHex(8);
                v.empName = "访客" + ph.substring(ph.length() - 4);
                v.phone = ph;
                v.email = "";
                v.post = "访客";
                v.portrait = "";
                return v;
            });
        }
        String token = randomHex(16);
        tokens.put(token, emp.id);
        return ok(obj("userName", emp.empName, "token", token, "wyAccount", emp.id, "wyToken", emp.wyToken,
                "portrait", portraitOf(emp), "approval", emp.approval, "authorityList", emp.authorityList));
    }

    private Map<String, Object> version(Map<String, String> p, HttpExchange ex) {
        String asked = p.get("version");
        if (asked == null || !asked.matches("\\d+(\\.\\d+)*")) {
            return fail(1, "版本号格式错误");
        }
        Version v = data.version;
        return ok(obj("version", v.current, "needUpdate", compareVersions(asked, v.current) < 0,
                "downloadUrl", v.downloadUrl, "content", v.content));
    }

    /** Compares dotted versions numerically, a missing part counting as 0 (1.2 == 1.2.0 < 1.10). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length ? Long.parseLong(x[i]) : 0, w = i < y.length ? Long.parseLong(y[i]) : 0;
            if (u != w) {
                return Long.compare(u, w);
            }
        }
        return 0;
    }

    private Map<String, Object> employee(Map<String, String> p, HttpExchange ex) {
        Emp e = employeeById(p.get("empId"));
        if (e == null) {
            return fail(1, "用户不存在");
        }
        List<String> depNames = e.departments.stream().map(id -> department(id).depName).collect(Collectors.toList());
        boolean staff = data.employees.contains(e);
        return ok(obj("portrait", portraitOf(e), "depName", depNames, "empName", e.empName, "phone", e.phone,
                "email", e.email, "companyName", staff ? data.company.companyName : "", "post", e.post));
    }

    private Map<String, Object> updatePortrait(Map<String, String> p, HttpExchange ex) {
        Emp e = employeeById(p.get("id"));
        String portrait = p.get("portrait");
        if (e == null) {
            return fail(1, "用户不存在");
        }
        if (portrait == null || portrait.isEmpty()) {
            return fail(1, "头像地址不能为空");
        }
        portraits.put(e.id, portrait);
        return ok(portrait);
    }

    private Map<String, Object> topDepartments(Map<String, String> p, HttpExchange ex) {
        return ok(obj("data", departmentRows(children(data.company.id))));
    }

    private Map<String, Object> leafDepartment(Map<String, String> p, HttpExchange ex) {
        String leafId = p.get("LeafId");
        if (leafId == null || (!leafId.equals(data.company.id) && department(leafId) == null)) {
            return fail(1, "部门不存在");
        }
        List<Object> people = data.employees.stream().filter(e -> e.departments.contains(leafId))
                .map(e -> obj("id", e.id, "empName", e.empName, "portrait", portraitOf(e), "email", e.email,
                        "empSort", e.empSort, "phone", e.phone, "post", e.post))
                .collect(Collectors.toList());
        return ok(obj("departments", departmentRows(children(leafId)), "pageInfo", obj("list", people)));
    }

    private Map<String, Object> keywords(Map<String, String> p, HttpExchange ex) {
        String keyword = p.getOrDefault("keywords", "").trim();
        List<Object> found = data.employees.stream().filter(e -> e.empName.contains(keyword))
                .map(e -> obj("id", e.id, "empName", e.empName, "portrait", portraitOf(e))).collect(Collectors.toList());
        return ok(obj("data", obj("empResultList", found)));
    }

    private Map<String, Object> company(Map<String, String> p, HttpExchange ex) {
        Emp e = employeeById(p.get("id"));
        if (e == null || !data.employees.contains(e)) {
            return fail(1, "该账号不属于任何公司");
        }
        // The account's department path from the top department down to its first department.
        List<String> path = new ArrayList<>();
        for (Dept d = e.departments.isEmpty() ? null : department(e.departments.get(0)); d != null; d = department(d.parentId)) {
            path.add(0, d.depName);
        }
        Company c = data.company;
        return ok(obj("companyName", c.companyName, "companyAdmin", c.companyAdmin,
                "companyPeoplesNu", String.valueOf(data.employees.size()), "depList", path, "companyPortrait", c.companyPortrait));
    }

    private Map<String, Object> cameraPage(Map<String, String> p, HttpExchange ex) {
        int pageNum, pageSize;
        try {
            pageNum = Integer.parseInt(p.getOrDefault("pageNum", "1"));
            pageSize = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        } catch (NumberFormatException e) {
            return fail(1, "分页参数错误");
        }
        if (pageNum < 1 || pageSize < 1) {
            return fail(1, "分页参数错误");
        }
        List<Object> list = new ArrayList<>();
        long from = (long) (pageNum - 1) * pageSize;
        for (long i = from; i < Math.min(from + pageSize, data.cameras.size()); i++) {
            Camera c = data.cameras.get((int) i);
            list.add(obj("cid", c.cid, "name", c.name));
        }
        return ok(obj("pageNum", pageNum, "pageSize", pageSize, "total", data.cameras.size(), "list", list));
    }

    private Map<String, Object> clips(Map<String, String> p, HttpExchange ex) {
        Camera camera = data.cameras.stream().filter(c -> c.cid.equals(p.get("cid"))).findFirst().orElse(null);
        if (camera == null) {
            return fail(1, "摄像头不存在");
        }
        LocalDate day = parseDay(p.get("dateStr"));
        if (day == null) {
            return fail(1, "日期格式错误");
        }
        String date = day.format(DateTimeFormatter.BASIC_ISO_DATE);
        String cid = camera.cid;
        Function<String, String> url = template -> template.replace("{cid}", cid).replace("{date}", date);
        List<Object> list = new ArrayList<>();
        for (String t : camera.clipTimes) {
            LocalTime time = LocalTime.parse(t);
            String hms = time.format(DateTimeFormatter.ofPattern("HHmmss"));
            long createTime = day.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            list.add(obj("createTime", createTime,
                    "snapshotUrl", url.apply(data.media.snapshotUrl).replace("{time}", hms),
                    "origUrl", url.apply(data.media.videoUrl).replace("{time}", hms)));
        }
        return ok(list);
    }

    /** Year-month-day with or without zero padding (2026-12-5, 2026-12-05); null when not a date. */
    private static LocalDate parseDay(String s) {
        if (s == null || !s.trim().matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return null;
        }
        String[] f = s.trim().split("-");
        try {
            return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
        } catch (DateTimeException e) {
            return null;
        }
    }
}
