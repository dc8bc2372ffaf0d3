/*
 * Two kinds of user, User and App; UserLogInfo holds one.
 */
package peacock.yunfang.sdk.entity.enum_obj;

public enum UserTypeEnum {
    User,
    App
}
