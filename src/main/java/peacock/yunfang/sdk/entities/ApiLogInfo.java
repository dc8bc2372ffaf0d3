/*
 * Log entry for an API call: the constructor passes app code, name, content and state to
 * BaseLogInfo, which stamps both timestamps, then fixes the final address; request and response
 * bodies are set later.
 */
package peacock.yunfang.sdk.entities;

import peacock.yunfang.sdk.entity.base.BaseLogInfo;
import peacock.yunfang.sdk.entity.enum_obj.LoggerState;

/// api操作日志实体
public class ApiLogInfo extends BaseLogInfo {
    public final String ApiAddress;// 请求地址 必填
    public String RequestContent;// 请求体
    public String ResponseContent;// 返回体

    /// <param name="logName">操作名称 必填</param>
    /// <param name="content">操作内容 必填</param>
    public ApiLogInfo(String appCode, String apiAddress, String logName, String content, LoggerState loggerState) {
        super(appCode, logName, content, loggerState);
        this.ApiAddress = apiAddress;
    }
}
