/*
 * Adds a typed Data payload to the response base; the no-argument constructor starts with an empty
 * message and failure.
 */
package peacock.yunfang.sdk.api.base;

/**
 * 带返回值Api响应体基类（无错误数据返回以抛异常形式返回）
 * @param <T>
 */
public class WebApiResult<T> extends WebApiResultWithVoide {


    public WebApiResult(String msg, Boolean IsSuccess) {
        super(msg, IsSuccess);
    }

    public WebApiResult() {
        super("", false);
    }

    public T Data;

}
