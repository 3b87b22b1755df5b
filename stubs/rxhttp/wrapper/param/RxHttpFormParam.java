// Stand-in for RxHttp 2.x's generated rxhttp.wrapper.param.RxHttpFormParam: a form POST to the app's
// default domain (ApiConfig.baseUrl, the field the real generated class reads as @DefaultDomain).
package rxhttp.wrapper.param;

import com.pelnemex.clock.alarm.entity.ApiConfig;

import okhttp3.FormBody;
import okhttp3.Request;

public class RxHttpFormParam extends BaseRxHttp {
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    public RxHttpFormParam add(String key, Object value) {
        form.add(key, value == null ? "" : value.toString());
        return this;
    }

    @Override
    Request buildRequest() {
        // Prepends the base even to a full URL, which RxHttp leaves as is.
        return new Request.Builder().url(ApiConfig.baseUrl + url).post(form.build()).build();
    }
}
