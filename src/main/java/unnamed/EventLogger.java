package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * An interface for logging events from within this package.
 */
public interface EventLogger {

  /**
   * Log an event by using a JSON object as the parameter.
   *
   * @param eventName the name of the event to be logged
   * @param params    the params of the event
   */
  void logJson(String eventName, JSONObject params);

  /**
   * Log an event by using a map i.e. {key->value} as the parameter.
   *
   * @param eventName the name of the event to be logged.
   * @param params    the params of the event
   */
  void logMap(String eventName, Map<String, ?> params);

}
