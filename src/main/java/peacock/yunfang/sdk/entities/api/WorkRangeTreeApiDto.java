/*
 * Holds a name, an XPath string and BaseWorkRangeTreeId, a primitive long defaulting to 0.
 */
package peacock.yunfang.sdk.entities.api;

import peacock.yunfang.sdk.api.base.BaseApiDto;

public class WorkRangeTreeApiDto extends BaseApiDto<Long> {
    public long BaseWorkRangeTreeId;
    public String Name;
    public String XPath;
}
