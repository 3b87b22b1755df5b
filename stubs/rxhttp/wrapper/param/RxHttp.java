// Stand-in for RxHttp 2.x's generated rxhttp.wrapper.param.RxHttp (RxJava3 flavour): only the postForm
// factory; the generic RxHttp<P, R> / RxHttpAbstractBodyParam layers are folded away.
package rxhttp.wrapper.param;

public class RxHttp {

    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(formatArgs.length == 0 ? url : String.format(url, formatArgs));
    }
}
