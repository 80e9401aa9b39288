// Stand-in for the Cocos2d-x Lua bridge: keeps each call (function name, value) for the side playing Lua.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {

	public static final List<String[]> calls = new ArrayList<String[]>();

	/**
	 * Unlike the engine's native method, this never runs Lua and always returns 0.
	 */
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		calls.add(new String[] { luaFunctionName, value });
		return 0;
	}
}
