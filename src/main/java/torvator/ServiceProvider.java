/*
 * Factory with one creation method per screen or menu object, plus one that builds an array of
 * panels from a two-dimensional button grid.
 */
package torvator;

public interface ServiceProvider {
	MenuHost createBack();

	BackupScreen createBackup();

	CharacterMenu createStatus();

	MenuRegistry createCrewInfo();

	LabelPanel createActorInfo();

	FilmInfoScreen createFilmInfo();

	PlaybackHost createPlayback();

	ScreenBase createHelp();

	ScreenPanel[] createCells(GridButton[][] buttonMatrix);

	CreditsScreen createDisplay();

	PageNavigationScreen createNavigation();
}
