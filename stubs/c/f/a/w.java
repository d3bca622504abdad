// Stand-in for the image loader's request data; b_2 is its builder: a(w, h) resize, f center crop,
// g center inside.
package c.f.a;

public class w {
    public static class b_2 {
        public int width;
        public int height;
        public boolean f;
        public boolean g;

        public void a(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
