/*
 * Generic request envelope for the API: a request code plus a typed data payload.
 */
package peacock.yunfang.sdk.api.base;

/**
 * API客户端通用参数格式
 * @param <T>
 */
public class WebApiRequest<T> {

    public WebApiRequest() {
    }

    public WebApiRequest(String requestcode) {
        this.RequestCode = requestcode;
    }

    /**
     * 请求内容
     */
    public T Data;

    /**
     * 请求code
     */
    public String RequestCode;
}
