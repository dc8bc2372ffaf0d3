/*
 * System log entry mapped by JAXB under the root element SystemLogInfo. The public constructor
 * leaves the required fields and both timestamps to BaseLogInfo; error path, event path and the
 * JSON error detail start as null and are set afterwards by the caller.
 */
package peacock.yunfang.sdk.entities;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import peacock.yunfang.sdk.entity.base.BaseLogInfo;
import peacock.yunfang.sdk.entity.enum_obj.LoggerState;

/// <summary>
/// 系统操作日志实体
/// </summary>
@XmlRootElement(name = "SystemLogInfo")
public class SystemLogInfo extends BaseLogInfo {
    @XmlElement(name = "ErrorPath")
    public String ErrorPath;// 异常方法信息
    @XmlElement(name = "EventPath")
    public String EventPath;// 事件方法信息
    @XmlElement(name = "ErrorDetailed")
    public String ErrorDetailed;// 错误详情（json）

    /**
     * 系统操作日志实体
     *
     * @param logName 日志名称
     * @param content 内容
     */
    public SystemLogInfo(String appCode, String logName, String content, LoggerState loggerState) {
        super(appCode, logName, content, loggerState);
    }

    /// JAXB反序列化使用
    private SystemLogInfo() {
    }
}
