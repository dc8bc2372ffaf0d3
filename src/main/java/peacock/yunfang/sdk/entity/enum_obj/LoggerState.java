/*
 * Three log levels held by the log entries: Debug, Error and Info.
 */
package peacock.yunfang.sdk.entity.enum_obj;

/// 日志状态
public enum LoggerState {
    Debug,
    Error,
    Info
}
