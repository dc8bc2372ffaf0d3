/*
 * Three constants, Account, Email and Phone, with no fields or methods.
 */
package peacock.yunfang.sdk.entity.enum_obj;

public enum ApplyTypeApiEnum {
    Account,
    Email,
    Phone;
}
