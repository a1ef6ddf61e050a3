package unnamed;

// Element type of CachedData.routes; nothing reads it.
public final class Route {
}
