/*
 * Featured video; every field and getter comes unchanged from VideoItem.
 */
package fitnessapp.barqapps.models.featuredvideos;

import fitnessapp.barqapps.models.VideoItem;

public class Payload extends VideoItem {
}
