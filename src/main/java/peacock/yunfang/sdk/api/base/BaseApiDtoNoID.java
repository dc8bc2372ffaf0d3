/*
 * Base for API data objects that have timestamps but no id; ToString serializes the whole object
 * to JSON through Jason.
 */
package peacock.yunfang.sdk.api.base;

import java.util.Date;

import peacock.yunfang.sdk.helper.util.Jason;

public class BaseApiDtoNoID {

    /// <summary>
    /// 创建时间
    /// </summary>
    public Date CreateDateTime;
    /// <summary>
    /// 上次修改时间
    /// </summary>
    public Date LastUpdateDateTime;

    public String ToString() throws Exception {
        return Jason.toJson(this);
    }

}
