package d.a.b.a.a;

/**
 * Stand-in for the ad SDK's AdRequest (shrunk to d.a.b.a.a.d_2). The ad service is not rebuilt.
 */
public class d_2 {
    /** AdRequest.Builder */
    public static class a_2 {
        /** build */
        public d_2 a() {
            return new d_2();
        }
    }
}
