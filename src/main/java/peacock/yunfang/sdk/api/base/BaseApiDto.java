/*
 * Generic base for API data objects with a typed id and timestamps.
 */
package peacock.yunfang.sdk.api.base;

import java.util.Date;

public abstract class BaseApiDto<T> {
    public T Id;
    public Date CreateDateTime;
    public Date LastUpdateDateTime;
}
