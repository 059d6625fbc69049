package standin;

/**
 * Every area of the older screens' API (see Legacy), one line each.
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
