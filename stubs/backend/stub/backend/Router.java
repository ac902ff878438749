// Backend stand-in written for this project (not the real server): routes a request by method and
// path pattern ("api/v1/users/{id}/password") to a handler. Where two patterns match, the one with
// more literal segments wins (api/v1/users/search before api/v1/users/{id}), whatever the order
// they were added in. Patterns are written without the leading slash and without a query string.
package stub.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Router {

    /** One endpoint. Return a Reply, or null for 204 No Content; throw HttpError to refuse. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String pattern;
        final String[] segments;
        final int literals;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.segments = split(pattern);
            int n = 0;
            for (String s : segments) {
                if (!isParam(s)) {
                    n++;
                }
            }
            this.literals = n;
            this.handler = handler;
        }
    }

    /** A found route with the values of its {params}. */
    static final class Match {
        final Handler handler;
        final String pattern;
        final Map<String, String> params;

        Match(Handler handler, String pattern, Map<String, String> params) {
            this.handler = handler;
            this.pattern = pattern;
            this.params = params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public synchronized void add(String method, String pattern, Handler handler) {
        String m = method.toUpperCase(Locale.ROOT);
        String p = normalize(pattern);
        for (Route r : routes) {
            if (r.method.equals(m) && normalize(r.pattern).equals(p)) {
                throw new IllegalStateException("Route added twice: " + m + " " + p);
            }
        }
        routes.add(new Route(m, p, handler));
    }

    public void get(String pattern, Handler handler) {
        add("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        add("POST", pattern, handler);
    }

    public void put(String pattern, Handler handler) {
        add("PUT", pattern, handler);
    }

    public void patch(String pattern, Handler handler) {
        add("PATCH", pattern, handler);
    }

    public void delete(String pattern, Handler handler) {
        add("DELETE", pattern, handler);
    }

    /** The best match for this method and path, or null. */
    synchronized Match find(String method, String path) {
        String[] segs = split(path);
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route r : routes) {
            if (!r.method.equals(method)) {
                continue;
            }
            Map<String, String> params = match(r, segs);
            if (params != null && (best == null || r.literals > best.literals)) {
                best = r;
                bestParams = params;
            }
        }
        return best == null ? null : new Match(best.handler, best.method + " " + best.pattern, bestParams);
    }

    /** The methods that have a route for this path (to tell 405 from 404). */
    synchronized Set<String> methodsFor(String path) {
        String[] segs = split(path);
        Set<String> methods = new LinkedHashSet<>();
        for (Route r : routes) {
            if (match(r, segs) != null) {
                methods.add(r.method);
            }
        }
        return methods;
    }

    /** Every route as "METHOD pattern", in the order added. */
    public synchronized List<String> describe() {
        List<String> out = new ArrayList<>();
        for (Route r : routes) {
            out.add(r.method + " " + r.pattern);
        }
        return out;
    }

    private static Map<String, String> match(Route r, String[] segs) {
        if (r.segments.length != segs.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < segs.length; i++) {
            String p = r.segments[i];
            if (isParam(p)) {
                if (segs[i].isEmpty()) {
                    return null;
                }
                params.put(p.substring(1, p.length() - 1), segs[i]);
            } else if (!p.equals(segs[i])) {
                return null;
            }
        }
        return params;
    }

    private static boolean isParam(String segment) {
        return segment.length() > 2 && segment.startsWith("{") && segment.endsWith("}");
    }

    static String normalize(String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static String[] split(String path) {
        String p = normalize(path);
        return p.isEmpty() ? new String[0] : p.split("/+");
    }
}
