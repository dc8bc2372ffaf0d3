/*
 * Shared base for log entries. AppCode, LogName, Content and LoggerState are final and assigned
 * once by the constructor, which also stamps CreateDateTime and LastUpdateDateTime with the
 * current time; subclasses pass their required values up through super.
 */
package peacock.yunfang.sdk.entity.base;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;

import peacock.yunfang.sdk.entity.enum_obj.LoggerState;

public class BaseLogInfo {
    //应用程序代码
    @XmlElement(name = "AppCode")
    public final String AppCode;
    /// 日志名称 【必填】
    @XmlElement(name = "LogName")
    public final String LogName;
    /// 内容 【必填】
    @XmlElement(name = "Content")
    public final String Content;
    /// 日志标识 【必填】
    @XmlElement(name = "LoggerState")
    public final LoggerState LoggerState;
    /// 创建时间（日志生成用户时间）
    @XmlElement(name = "CreateDateTime")
    public Date CreateDateTime;
    /// 最后更新时间
    @XmlElement(name = "LastUpdateDateTime")
    public Date LastUpdateDateTime;

    /// <param name="logName">日志名称</param>
    /// <param name="content">内容</param>
    public BaseLogInfo(String appCode, String logName, String content, LoggerState loggerState) {
        AppCode = appCode;
        LogName = logName;
        LoggerState = loggerState;

        // Two separate new Date() calls, so the two stamps can differ by a millisecond.
        CreateDateTime = new Date();
        LastUpdateDateTime = new Date();

        Content = content;
    }

    /// JAXB反序列化使用
    protected BaseLogInfo() {
        // Chains to the main constructor with nulls so the final fields are still assigned and the
        // timestamps still set.
        this(null, null, null, null);
    }
}
