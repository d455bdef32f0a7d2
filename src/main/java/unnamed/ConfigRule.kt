/*
 * Holds named config rules parsed from a JSON object, where each entry has a comma-separated key
 * list under "k" and a value rule under "v". The companion keeps all rules in a shared
 * copy-on-write set, which updateRules empties and refills. Every accessor returns null once
 * CrashShield flags the object and reports any thrown error to it.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONException
import org.json.JSONObject

class ConfigRule(
	private val name: String,
	private val keyRules: List<String>,
	private val valRule: String
) {
	/** Returns a copy of the key rules. */
	fun getKeyRules(): List<String>? {
		if (CrashShield.isCrashing(this)) {
			return null
		}
		return try {
			ArrayList(keyRules)
		} catch (e: Throwable) {
			CrashShield.handle(e, this)
			null
		}
	}

	fun getName(): String? {
		if (CrashShield.isCrashing(this)) {
			return null
		}
		return try {
			name
		} catch (e: Throwable) {
			CrashShield.handle(e, this)
			null
		}
	}

	fun getValRule(): String? {
		if (CrashShield.isCrashing(this)) {
			return null
		}
		return try {
			valRule
		} catch (e: Throwable) {
			CrashShield.handle(e, this)
			null
		}
	}

	companion object RuleRegistry {
		private val instances: MutableSet<ConfigRule> = CopyOnWriteArraySet()

		private fun guardedInstances(): MutableSet<ConfigRule>? {
			if (CrashShield.isCrashing(ConfigRule::class.java)) {
				return null
			}
			return try {
				instances
			} catch (e: Throwable) {
				CrashShield.handle(e, ConfigRule::class.java)
				null
			}
		}

		fun parseRulesJson(rules: JSONObject) {
			val keyIterator = rules.keys()
			while (keyIterator.hasNext()) {
				val name = keyIterator.next()
				// An entry is skipped if it is not an object or if its "k" is missing or empty.
				// For example, {"r":{"k":"a,b","v":"x"}} adds rule r with keys [a, b] and value
				// rule x.
				val rule = rules.optJSONObject(name) ?: continue
				val keyRules = rule.optString("k")
				val valRule = rule.optString("v")
				if (keyRules.isEmpty()) {
					continue
				}
				guardedInstances()!!.add(ConfigRule(name, keyRules.split(","), valRule))
			}
		}

		fun getKeyNames(): Set<String?> {
			val keyNames = HashSet<String?>()
			for (rule in guardedInstances()!!) {
				keyNames.add(rule.getName())
			}
			return keyNames
		}

		fun getAllRules(): Set<ConfigRule> {
			return HashSet<ConfigRule>(guardedInstances()!!)
		}

		fun updateRules(rulesFromServer: String) {
			try {
				// The set is cleared before parsing, so malformed JSON leaves no rules at all
				// rather than keeping the old ones.
				guardedInstances()!!.clear()
				val rules = JSONObject(rulesFromServer)
				this.parseRulesJson(rules)
			} catch (e: JSONException) {
				// Malformed rules are ignored
			}
		}
	}
}
