// Stand-in for an unidentified library's static switch, called once as f.c.a.a.a(true) from
// App.onCreate: it only records the flag.
package f.c.a;

public class a {
    static boolean flag;

    public static void a(boolean flag) {
        a.flag = flag;
    }
}
