/*
 * Pairs one user id with a list of role ids; no logic.
 */
package peacock.yunfang.sdk.entities.api;

import java.util.List;

public class SetUserRoleApiDto {
    public Long UserId;
    public List<Long> roleIdList;
}
