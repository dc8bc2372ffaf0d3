/*
 * Role carrier holding a name and a boxed, nullable Long Id.
 */
package peacock.yunfang.sdk.entities.api;

import peacock.yunfang.sdk.api.base.BaseApiDto;

/**
 * 用户角色实体类
 */
public class UserRoleApiDto extends BaseApiDto<Long> {
    public String RoleName;
    public Long Id;
}
