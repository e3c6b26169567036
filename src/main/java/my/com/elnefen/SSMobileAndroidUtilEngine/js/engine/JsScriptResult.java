package my.com.elnefen.SSMobileAndroidUtilEngine.js.engine;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/**
 * Value handed back by JsScript (an evaluated expression or a global variable), with
 * conversions by the JavaScript rules.
 */
public final class JsScriptResult {

	private final Object value;

	JsScriptResult(Object value)
	{
		this.value = value;
	}

	public Object getValue()
	{
		return value;
	}

	/** True when the script gave no value (undefined, a missing global or null). */
	public boolean isUndefined()
	{
		return value == null || value instanceof Undefined || value == Scriptable.NOT_FOUND;
	}

	public String asString()
	{
		return isUndefined() ? null : Context.toString(value);
	}

	public double asNumber()
	{
		return isUndefined() ? Double.NaN : Context.toNumber(value);
	}

	public boolean asBoolean()
	{
		return !isUndefined() && Context.toBoolean(value);
	}

	@Override
	public String toString()
	{
		return String.valueOf(asString());
	}
}
