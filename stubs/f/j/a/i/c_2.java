// Stand-in for the media picker library's options (not served): what to pick, how many, and the code echoed back.
package f.j.a.i;

public class c_2 {
    public String mime = "*/*";
    public int type;
    public int max = 1;
    public int code;

    /** Images only. */
    public c_2 V() {
        mime = "image/*";
        type = 1;
        return this;
    }

    /** Videos only. */
    public c_2 g0() {
        mime = "video/*";
        type = 2;
        return this;
    }

    /** The most items to pick. */
    public c_2 X(int max) {
        this.max = max;
        return this;
    }

    /** The code the result reports in d(). */
    public c_2 b0(int code) {
        this.code = code;
        return this;
    }
}
