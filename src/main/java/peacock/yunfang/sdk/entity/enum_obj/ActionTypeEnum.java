/*
 * Lists the four request types Get, Post, Put and Delete.
 */
package peacock.yunfang.sdk.entity.enum_obj;

/// 请求类型枚举
public enum ActionTypeEnum {
    Get,
    Post,
    Put,
    Delete
}
