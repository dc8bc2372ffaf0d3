/*
 * Two constants, Login and Register, with no fields or methods.
 */
package peacock.yunfang.sdk.entity.enum_obj;

public enum VerifyTypeEnum {
    Login,
    Register
}
