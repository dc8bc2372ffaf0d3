/*
 * Sends JSON requests through one shared JAX-RS client and parses the text of each response into a
 * WebApiResult using Jason. All calls build their request in Request, which adds an identity
 * header only when a token is given. Every POST overload goes through Post. Post sends a JSON
 * body, which is empty unless an object is passed. It then parses the answer with clazz as the
 * Data type, or as a raw WebApiResult when clazz is null.
 */
package peacock.yunfang.sdk.tools;

import java.io.IOException;
import java.util.List;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.MediaType;

import peacock.yunfang.sdk.api.base.WebApiResult;
import peacock.yunfang.sdk.api.base.WebApiResultWithVoide;
import peacock.yunfang.sdk.helper.util.Jason;

/**
 * CRM接口请求
 */
public class HttpHelper {

    /**
     * Built once when the class loads and reused for every request.
     */
    private static final Client client = ClientBuilder.newClient();

    /**
     * GET请求，返回单个对象
     */
    public static <T> WebApiResult<T> GetDataForJson(String url, String token, Class<T> clazz, boolean isTmc)
            throws IOException {
        // The body is read as a String so Jason can parse the wrapper itself. A non-successful
        // HTTP status makes JAX-RS throw WebApplicationException before any parsing happens.
        return Jason.toObjectForWebApiResult(Request(url, token, isTmc).get(String.class), clazz);
    }

    /**
     * GET请求，返回对象列表
     */
    public static <T> WebApiResult<List<T>> GetDataForJsonList(String url, String token, Class<T> clazz,
            boolean isTmc) throws IOException {
        return Jason.toObjectForWebApiResultList(Request(url, token, isTmc).get(String.class), clazz);
    }

    /**
     * POST请求，提交对象（JSON）
     */
    public static <T> WebApiResult<T> PostData(String url, Object postData, String token, Class<T> clazz,
            boolean isTmc) throws Exception {
        return Post(url, Jason.toJson(postData), token, clazz, isTmc);
    }

    /**
     * POST请求，参数在url中；clazz为null时Data保持解析所得
     */
    public static <T> WebApiResult<T> PostData(String url, String token, Class<T> clazz, boolean isTmc)
            throws Exception {
        // An empty string is still sent as the body, with a JSON content type.
        return Post(url, "", token, clazz, isTmc);
    }

    /**
     * POST请求，不取返回值
     */
    public static WebApiResultWithVoide PostData(String url, String token, boolean isTmc) throws Exception {
        return Post(url, "", token, null, isTmc);
    }

    /**
     * 无身份的POST请求
     */
    public static <T> WebApiResult<T> PostData(String url, Class<T> clazz) throws Exception {
        return Post(url, "", null, clazz, false);
    }

    /**
     * 无身份的POST请求，Data保持解析所得
     */
    public static <T> WebApiResult<T> PostData(String url) throws Exception {
        return Post(url, "", null, null, false);
    }

    /**
     * The cast is unchecked because the clazz-null branch parses into the raw WebApiResult type.
     * Its Data is therefore never converted to T.
     */
    @SuppressWarnings("unchecked")
    private static <T> WebApiResult<T> Post(String url, String body, String token, Class<T> clazz, boolean isTmc)
            throws Exception {
        // As in the GET path, a non-successful status throws here rather than producing a failed
        // WebApiResult.
        String json = Request(url, token, isTmc).post(Entity.entity(body, MediaType.APPLICATION_JSON), String.class);
        if (clazz == null) {
            return Jason.toObject(json, WebApiResult.class);
        }
        return Jason.toObjectForWebApiResult(json, clazz);
    }

    // 登录用户以Authorization传Token，TMC以UserKeyId传
    private static Invocation.Builder Request(String url, String token, boolean isTmc) {
        // Asking for APPLICATION_JSON sets the Accept header.
        Invocation.Builder builder = client.target(url).request(MediaType.APPLICATION_JSON);
        if (token != null) {
            // The token goes in as the raw header value, with no scheme prefix. For example, token
            // abc with isTmc false sends Authorization: abc, and with isTmc true it sends
            // UserKeyId: abc.
            builder = builder.header(isTmc ? "UserKeyId" : "Authorization", token);
        }
        return builder;
    }

}
