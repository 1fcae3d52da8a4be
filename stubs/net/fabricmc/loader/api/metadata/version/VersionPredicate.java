// Stand-in for Fabric Loader's VersionPredicate, handed on to semver4j.
package net.fabricmc.loader.api.metadata.version;

import com.vdurmont.semver4j.*;
import net.fabricmc.loader.api.*;

public interface VersionPredicate extends java.util.function.Predicate<Version> {
    static VersionPredicate parse(String predicate) throws VersionParsingException {
        try {
            // Parses with semver4j NPM rules, not Fabric Loader's own parser.
            final Requirement requirement = Requirement.buildNPM(predicate);
            return version -> requirement.isSatisfiedBy(version.getFriendlyString());
        } catch (SemverException e) {
            throw new VersionParsingException(e);
        }
    }
}
