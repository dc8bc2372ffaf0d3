/*
 * Generic holder carrying a single TInput value through key accessors.
 */
package peacock.yunfang.sdk.helper.utility;

//参数TInput
public class ParamT<TInput> {
	private TInput key;

	public TInput getKey() {
		return key;
	}

	public void setKey(TInput key) {
		this.key = key;
	}
}
