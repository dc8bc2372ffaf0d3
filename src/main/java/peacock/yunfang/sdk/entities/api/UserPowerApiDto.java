/*
 * Describes one permission entry with its app, menu, controller and action names; the primitive
 * flags default to false and SortOrder to 0.
 */
package peacock.yunfang.sdk.entities.api;

import peacock.yunfang.sdk.api.base.BaseApiDto;

public class UserPowerApiDto extends BaseApiDto<Long> {
    public Long AppId;
    public String PowerName;
    public String PowerCode;
    public String ModulName;
    public String MenuName;
    public boolean IsUse;
    public String UseType;
    public String LinkUrl;
    public int SortOrder;
    public String ControllerName;
    public String ActionName;
    public boolean IsAutomatic;
    public String AppName;
}
