package standin;

/**
 * Every area of the older screens' API (see Legacy), one line each: a helper bringing in an area adds its line here.
 * This file merges by union (stubs/server/.gitattributes), so lines added on several branches are all kept.
 */
final class LegacyAreas {
    static final Legacy.Area[] ALL = {
            LegacyVenues::new,
            LegacyLogin::new,
            LegacyOrders::new,
            LegacyYue::new,
            LegacyCircle::new,
            LegacyMe::new,
            LegacySettings::new,
    };

    private LegacyAreas() {
    }
}
