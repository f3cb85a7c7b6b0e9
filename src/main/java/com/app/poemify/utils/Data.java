/*
 * Holds fixed text for building poem requests: a pool of suggested poem themes and a lookup that
 * turns a language code into a one-sentence instruction written in that language. Both members are
 * static, and neither reads or changes the other, so they can be used in any order without setting
 * anything up first. The theme list is built once, when the class is first initialized, and stays
 * in memory for the life of the class. The language table, by contrast, is local to the method and
 * is rebuilt from scratch on every call, so that method keeps no state between calls. Codes it
 * does not know come back as an empty string, never null.
 */
package com.app.poemify.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts only as a holder for static members; it declares no instance fields or constructors, so the
 * implicit public no-argument constructor exists but produces an object that carries nothing, and
 * every use goes through the class name.
 */
public class Data {

	/**
	 * The themes are a flat list in declaration order; the "Legends", "Music" and similar line
	 * comments only group the literals in source and leave no marker or boundary inside the list,
	 * so nothing at run time can tell which group an entry came from. Wrapping Arrays.asList in a
	 * new ArrayList copies the elements into a resizable list, so add and remove work on it,
	 * whereas the fixed-size view from Arrays.asList alone would throw on either. The final
	 * modifier only fixes the reference, and the field is public, so any code can change the
	 * contents and every other reader sees the change. Entries repeat across and within groups:
	 * "The Joy of Laughter", "The Peace of Mindfulness" and "The Power of Forgiveness" each occur
	 * several times. As a result, size() counts listed entries rather than distinct themes, and a
	 * uniform pick by index returns such a repeated theme more often than one listed once. For
	 * example, an entry listed four times is four times as likely as a single one.
	 */
	public static final ArrayList<String> PROMPT_SUGGESTIONS = new ArrayList<>(Arrays.asList(
		    "A great warrior who fought for his country",
		    "The Dance of the Falling Leaves",
		    "The Whisper of the Wind",
		    "The Clarity of the Moon",
		    "The Rhythm of the Rain",
		    "The Color of the Sunset",
		    "The Flutter of the Butterfly",
		    "The Song of the Birds",
		    "The Roots of the Tree",
		    "The Secret Life of Trees",
		    "The Ebb and Flow of the Ocean",
		    "The Whispers of the Wind",
		    "The Melodies of the Birds",
		    "The Magic of the Night Sky",
		    "The Mystery of the Universe",
		    "The Power of a Single Word",
		    "The Strength of a Single Flower",
		    "The Brilliance of a Single Star",
		    "The Joy of a Single Smile",
		    "The Persistence of a Determined Mind",
		    "The Fragility of Life", "The Fire of Passion", "The Light of Hope",
		    "The Freedom of the Open Road", "The Wisdom of the Old", "The Innocence of the Young",
		    "The Serenity of a Clear Pond", "The Beauty of a Sunrise", "The Romance of a Sunset",
		    "The Unexpected Delights of a Rainy Day", "The Nostalgia of a Childhood Memory",
		    "The Solitude of a Lighthouse", "The Chaos of a Busy Street", "The Tranquility of a Garden Path",
		    "The Laughter of Children", "The Warmth of a Summer's Day", "The Pitter-Patter of Rain",
		    "The Scent of Freshly Baked Bread", "The Softness of a Downy Pillow", "The Intricacies of a Spider's Web",
		    "The Mystique of the Unknown", "The Comfort of a Hug", "The Awe of a Mountain Range",
		    "The Simplicity of a Dandelion", "The Strength of a Storm", "The Healing Power of Nature",
		    "The Freedom of Flight", "The Richness of Culture", "The Warm Glow of a Fireplace",
		    "The Intensity of a Lightning Strike", "The Brilliance of a Diamond", "The Delicacy of a Butterfly",
		    "The Grace of a Dancing Swan", "The Playfulness of a Kitten", "The Tenacity of a Determined Mind",
		    "The Serenity of a Zen Garden", "The Beauty of a Snowflake", "The Intricacies of a Clock",
		    "The Warmth of a Cup of Tea", "The Softness of a Baby's Skin", "The Delight of a Delicious Meal",
		    "The Emotions of a Music Piece", "The Peace of a Silent Night", "The Adventure of a Road Trip",
		    "The Love of a Family", "The Magic of a Rainbow", "The Joy of a Fun-Filled Day",
		    "The Serenity of a Campfire", "The Excitement of a Rollercoaster", "The Warmth of a Fuzzy Blanket",
		    "The Soothing Sounds of a Waterfall", "The Wonder of a Shooting Star", "The Memory of a First Kiss",
		    "The Loneliness of a Crowd", "The Heartbreak of a Broken Promise", "The Strength of a Mother's Love",
		    "The Tragedy of War", "The Freedom of Forgiveness", "The Healing Power of Time", "The Beauty of Aging",
		    "The Serenity of Meditation", "The Intensity of a First Love", "The Pain of Betrayal",
		    "The Joy of a New Beginning", "The Peace of Mindfulness", "The Comfort of a Pet's Love",
		    "The Bittersweetness of Growing Up", "The Excitement of a New Adventure", "The Magic of a Newborn Baby",
		    "The Power of a Positive Attitude", "The Serenity of a Beach at Sunrise",
		    "The Strength of a Supportive Friend", "The Joy of Accomplishment", "The Peace of a Clear Conscience",
		    "The Love of a Partner", "The Tragedy of a Lost Loved One", "The Beauty of a Sunset",
		    "The Excitement of a First Date", "The Freedom of Self-Expression", "The Strength of a Good Education",
		    "The Comfort of a Hot Meal", "The Magic of Music", "The Power of Kindness", "The Serenity of Solitude",
		    "The Joy of Laughter", "The Peace of a Good Night's Sleep", "The Love of a Good Book",
		    "The Tragedy of a Missed Opportunity",

		    // Legends
		    "The Courage of a Warrior", "The Legend of the Sword",
		    "The Honor of a Knight", "The Strength of a Shieldmaiden", "The Wisdom of a Sage", "The Power of a Warlock",
		    "The Myth of the Dragon", "The Bravery of a Mercenary", "The Legend of the Holy Grail",
		    "The Magic of a Wizard", "The Curse of an Enchanter", "The Legacy of a King",
		    "The Tragedy of a Fallen Hero", "The Legend of the Phoenix", "The Magic of a Druid",
		    "The Power of a Paladin", "The Curse of a Witch", "The Legacy of a Queen", "The Tragedy of a Betrayed Ally",
		    "The Legend of the Minotaur", "The Magic of a Sorcerer", "The Power of a Berserker",
		    "The Curse of a Necromancer", "The Legacy of a Princess", "The Tragedy of a Lost Love",
		    "The Legend of the Cyclops", "The Magic of a Elementalist", "The Power of a Samurai",
		    "The Curse of a Demon", "The Legacy of a Duke", "The Tragedy of a Broken Friendship",
		    "The Legend of the Sphinx", "The Magic of a Summoner", "The Power of a Ninja", "The Curse of a Ghost",
		    "The Legacy of a Countess", "The Tragedy of a Failed Quest", "The Legend of the Kraken",
		    "The Magic of a Cleric", "The Power of a Ronin", "The Curse of a Vengeful Spirit", "The Legacy of a Baron",
		    "The Tragedy of a Lost Cause",

		    // Philosophical
		    "The Meaning of Life", "The Purpose of Existence", "The Nature of Reality",
		    "The Search for Happiness", "The Quest for Knowledge", "The Role of Suffering",
		    "The Importance of Love", "The Power of Forgiveness", "The Illusion of Time",
		    "The Value of Friendship", "The Role of Ethics", "The Nature of Good and Evil",
		    "The Search for Inner Peace", "The Quest for Understanding", "The Role of Suffering in Growth",
		    "The Importance of Self-Love", "The Power of Gratitude", "The Illusion of Control",
		    "The Value of Community", "The Role of Morality", "The Nature of Truth",
		    "The Search for Enlightenment", "The Quest for Wisdom", "The Role of Adversity",
		    "The Importance of Kindness", "The Power of Compassion", "The Illusion of Happiness",
		    "The Value of Loyalty", "The Role of Responsibility", "The Nature of the Self",
		    "The Search for Self-Awareness", "The Quest for Self-Discovery", "The Role of Pain in Healing",
		    "The Importance of Acceptance", "The Power of Forgiveness", "The Illusion of Perfection",
		    "The Value of Respect", "The Role of Virtue", "The Nature of Freedom",
		    "The Search for Inner Freedom", "The Quest for Personal Growth", "The Role of Challenge in Growth",
		    "The Importance of Courage", "The Power of Perseverance", "The Illusion of Separation",
		    "The Value of Unity",

		    // Music
		    "The Melodies of the Heart", "The Harmony of Souls", "The Rhythm of Life",
		    "The Power of a Song", "The Passion of a Singer", "The Magic of a Guitar",
		    "The Soul of a Piano", "The Beauty of a Violin", "The Fire of a Drum",
		    "The Joy of a Choir", "The Serenity of a Harp", "The Energy of a Rock Band",
		    "The Intensity of a Symphony", "The Grace of a Ballerina", "The Emotion of a Blues Song",
		    "The Romance of a Love Song", "The Nostalgia of an Oldies Tune", "The Fun of a Pop Song",
		    "The Attitude of a Punk Rocker", "The Elegance of a Classical Composer",
		    "The Sincerity of a Folk Singer", "The Creativity of a Jazz Musician",
		    "The Groove of a Funk Band", "The Intricacies of a Hip Hop Beat",
		    "The Culture of World Music", "The Energy of a Dance Club", "The Excitement of a Live Concert",
		    "The Inspiration of a Mentor", "The Determination of a Band on the Rise",
		    "The Dedication of a Music Teacher", "The Persistence of a Struggling Artist",
		    "The Triumph of a Breakout Hit", "The Agony of a Creative Block",
		    "The Joy of a Collaboration", "The Pressure of a Record Deal",
		    "The Freedom of a Solo Career", "The Legacy of a Music Legend",
		    "The Impact of a Band's Breakup", "The Resilience of a Reunited Group",
		    "The Fascination of a Music Festival", "The Thrill of a Battle of the Bands",
		    "The Unity of a Choir Rehearsal", "The Fun of a Karaoke Night",

		    // Love/Relationships
		    "The Bliss of Falling in Love", "The Agony of a Broken Heart",
		    "The Comfort of a Long-Term Relationship", "The Excitement of a New Romance",
		    "The Pain of a Love Triangle", "The Strength of a Forgiving Heart",
		    "The Joy of a Rekindled Romance", "The Tragedy of a Lost Love",
		    "The Beauty of a Deep Connection", "The Struggles of a Long-Distance Relationship",
		    "The Intimacy of a Physical Relationship", "The Power of Unconditional Love",
		    "The Comfort of a Supportive Partner", "The Excitement of a First Kiss",
		    "The Pain of a Betrayed Trust", "The Strength of a Healthy Boundary",
		    "The Joy of a Love That Lasts", "The Tragedy of a One-Sided Love",
		    "The Beauty of a Love That Grows", "The Struggles of Communication in a Relationship",
		    "The Intimacy of a Vulnerable Conversation", "The Power of Acceptance in Love",
		    "The Comfort of a Compatible Partner", "The Excitement of a First Date",
		    "The Pain of a Misunderstanding", "The Strength of a Mature Relationship",
		    "The Joy of a Love That Endures", "The Tragedy of a Love That Fades",
		    "The Beauty of a Love That Transcends Time", "The Struggles of a Difficult Partner",
		    "The Intimacy of a Deep Emotional Bond", "The Power of Respect in Love",
		    "The Comfort of a Caring Partner", "The Excitement of a Sparkling Romance",
		    "The Pain of a Love That Wasn't Meant to Be", "The Strength of a Committed Relationship",

		    // Environment
		    "The Beauty of a Flower", "The Power of a Storm", "The Peace of a Forest",
		    "The Tragedy of Deforestation", "The Wonder of a Sunset", "The Intensity of a Wildfire",
		    "The Serenity of a Beach", "The Threat of Climate Change", "The Magic of a Rainbow",
		    "The Fury of a Hurricane", "The Bliss of a Spring Morning", "The Danger of Pollution",
		    "The Romance of a Moonlit Night", "The Strength of a Mountain", "The Threat of Extinction",
		    "The Intricacies of a Coral Reef", "The Grace of a Butterfly", "The Power of Renewable Energy",
		    "The Tragedy of Habitat Destruction", "The Wonder of the Northern Lights",
		    "The Fury of a Tornado", "The Serenity of a Calm Ocean", "The Danger of Overconsumption",
		    "The Magic of a Starry Sky", "The Bliss of a Summer Day", "The Threat of Pesticides",
		    "The Romance of a Sunrise", "The Strength of a Redwood Tree", "The Threat of Invasive Species",
		    "The Intricacies of a Rainforest", "The Grace of a Swan", "The Power of Conservation",
		    "The Tragedy of Plastic Pollution",

		    // Emotions
		    "The Joy of Laughter", "The Pain of Heartbreak", "The Peace of Mindfulness",
		    "The Anger of Frustration", "The Love of a Child", "The Fear of the Unknown",
		    "The Serenity of Acceptance", "The Envy of Jealousy", "The Happiness of Contentment",
		    "The Grief of Loss", "The Courage of Conviction", "The Anxiety of Stress",
		    "The Bliss of Ecstasy", "The Agony of Despair", "The Love of a Partner",
		    "The Fear of Failure", "The Serenity of Forgiveness", "The Envy of Comparison",
		    "The Happiness of Gratitude", "The Grief of Regret", "The Courage of Bravery",
		    "The Anxiety of Change", "The Bliss of Love", "The Agony of Hatred",
		    "The Love of Friendship", "The Fear of Rejection", "The Serenity of Trust",
		    "The Envy of Desire", "The Happiness of Joy", "The Grief of Sadness",
		    "The Courage of Hope", "The Anxiety of Doubt", "The Bliss of Peace",
		    "The Agony of Torment", "The Love of Family", "The Fear of Abandonment",
		    "The Serenity of Loyalty", "The Envy of Greed", "The Happiness of Contentment",
		    "The Grief of Guilt", "The Courage of Perseverance", "The Anxiety of Anxiety",
		    "The Bliss of Bliss", "The Agony of Agony",

		    // Everyday Life
		    "The Lessons of Adversity", "The Growth of Self-Discovery", "The Power of Perseverance",
		    "The Tragedy of a Missed Opportunity", "The Joy of Accomplishment", "The Peace of Mindfulness",
		    "The Freedom of Forgiveness", "The Strength of Resilience", "The Beauty of Aging",
		    "The Excitement of a New Beginning", "The Comfort of a Supportive Community",
		    "The Healing Power of Time", "The Magic of a Newborn Baby", "The Bittersweetness of Growing Up",
		    "The Excitement of a New Adventure", "The Power of a Positive Attitude",
		    "The Serenity of Solitude", "The Joy of Laughter", "The Peace of a Clear Conscience",
		    "The Freedom of Self-Expression", "The Strength of a Good Education",
		    "The Comfort of a Hot Meal", "The Magic of Music", "The Power of Kindness",
		    "The Joy of a Good Book", "The Tragedy of a Lost Loved One", "The Beauty of a Sunset",
		    "The Excitement of a First Date", "The Freedom of Individuality",
		    "The Strength of a Supportive Friend", "The Joy of a Pet's Love",
		    "The Peace of a Good Night's Sleep", "The Love of a Partner",
		    "The Tragedy of a Lost Cause", "The Beauty of a Beach at Sunrise",
		    "The Excitement of a New Job", "The Freedom of a Creative Outlet",
		    "The Strength of a Growth Mindset", "The Comfort of a Warm Hug", "The Magic of a Sunset",
		    "The Power of a Good Deed", "The Serenity of a Garden", "The Joy of a Good Friend",
		    "The Peace of a Clear Mind",

		    // Injustice
		    "The Injustice of Racism", "The Corruption of Power", "The Tragedy of War",
		    "The Oppression of Minority Groups", "The Prejudice of Discrimination",
		    "The Violation of Human Rights", "The Pain of Poverty",
		    "The Inequality of Wealth Distribution", "The Unfairness of the Legal System",
		    "The Injustice of Police Brutality", "The Corruption of Big Business",
		    "The Tragedy of Environmental Degradation", "The Oppression of Women's Rights",
		    "The Prejudice of Homophobia", "The Violation of Animal Rights",
		    "The Pain of Unemployment", "The Inequality of Education", "The Unfairness of the Healthcare System",
		    "The Injustice of Immigration Policies", "The Corruption of Politics",
		    "The Tragedy of Hunger", "The Oppression of Religious Persecution",
		    "The Prejudice of Xenophobia", "The Violation of Privacy Rights",
		    "The Pain of Mental Health Stigma", "The Inequality of Access to Clean Water",
		    "The Unfairness of the Criminal Justice System", "The Injustice of Police Corruption",
		    "The Corruption of the Media", "The Tragedy of Gun Violence",
		    "The Oppression of LGBTQ+ Rights", "The Prejudice of Transphobia",
		    "The Violation of Animal Testing", "The Pain of Substance Abuse",
		    "The Inequality of Access to Education", "The Unfairness of the Housing System",
		    "The Injustice of Ageism", "The Corruption of the Government",
		    "The Tragedy of Refugee Crises", "The Oppression of Slavery",
		    "The Prejudice of Ableism", "The Violation of Freedom of Speech",
		    "The Pain of Bullying", "The Inequality of Access to Technology",
		    "The Unfairness of the Tax System",

		    // Fantasy/Magic
		    "The Magic of a Wizard", "The Adventure of a Brave Knight", "The Romance of a Fairy Tale",
		    "The Power of a Dragon", "The Wonder of a Mermaid", "The Intrigue of a Dark Warlock",
		    "The Imagination of a Young Child", "The Tragedy of a Forbidden Love", "The Mystery of a Missing Heir",
		    "The Intensity of a Battle Scene", "The Fantasy of a Different World",
		    "The Imagination of a Dreamer", "The Magic of a Genie", "The Adventure of a Treasure Hunt",
		    "The Romance of a Cursed Prince", "The Power of a Sorcerer", "The Wonder of a Talking Animal",
		    "The Intrigue of a Secret Society", "The Imagination of an Artist", "The Tragedy of a Lost Love",
		    "The Mystery of a Mysterious Island", "The Intensity of a Chase Scene",
		    "The Fantasy of a Magical Land", "The Imagination of a Writer", "The Magic of a Witch",
		    "The Adventure of a Quest", "The Romance of a Star-Crossed Lovers",
		    "The Power of a Superhero", "The Wonder of a Shape-Shifter", "The Intrigue of a Spy Mission",
		    "The Imagination of a Musician", "The Tragedy of a Tragic Hero",
		    "The Mystery of a Disappearance", "The Intensity of a Dungeon Escape",
		    "The Fantasy of a Parallel Universe", "The Imagination of a Poet", "The Magic of a Fairy",
		    "The Adventure of an Epic Journey", "The Romance of a Forbidden Romance",
		    "The Power of a God or Goddess", "The Wonder of a Time Traveler", "The Intrigue of a Political Intrigue",
		    "The Imagination of a Dancer", "The Tragedy of a Tragedy",

		    // Death/Mourning
		    "The Pain of Grief", "The Peace of Acceptance", "The Tragedy of a Young Death",
		    "The Comfort of Memories", "The Strength of Love", "The Power of Forgiveness",
		    "The Serenity of a Beautiful Funeral", "The Love of a Lost Loved One",
		    "The Freedom of Letting Go", "The Beauty of a Life Well-Lived",
		    "The Excitement of a New Life", "The Bittersweetness of Moving On",
		    "The Magic of a Life Celebrated", "The Power of Legacy", "The Tragedy of a Sudden Death",
		    "The Comfort of a Supportive Community", "The Strength of Faith",
		    "The Peace of a Good Goodbye", "The Love of a Lost Pet",
		    "The Freedom of Remembering the Good Times", "The Beauty of a Life Remembered",
		    "The Excitement of a New Beginning", "The Bittersweetness of Saying Farewell",
		    "The Magic of a Life Honored", "The Power of a Life Lived with Purpose",
		    "The Tragedy of a Premature Death", "The Comfort of a Shoulder to Cry On",
		    "The Strength of Resilience", "The Peace of Rest in Peace",
		    "The Love of a Lost Family Member", "The Freedom of Honoring a Life",
		    "The Beauty of a Life Cherished", "The Excitement of a New Chapter",
		    "The Bittersweetness of a Final Goodbye", "The Magic of a Life Loved",
		    "The Power of a Life Inspiring Others", "The Tragedy of a Death in the Family",
		    "The Comfort of a Heartfelt Eulogy", "The Strength of Courage",
		    "The Peace of a Good Resting Place", "The Love of a Lost Friend",
		    "The Freedom of a Life Well-Lived", "The Beauty of a Life Appreciated",
		    "The Excitement of a New Journey", "The Bittersweetness of a Life Cut Short",
		    "The Magic of a Life Well-Remembered",

		    // Inspirational
		    "The Strength of Perseverance", "The Courage of Risk-Taking", "The Power of Resilience",
		    "The Tragedy of a Setback", "The Joy of a Breakthrough", "The Peace of Mindfulness",
		    "The Freedom of Overcoming a Fear", "The Love of a Supportive Community",
		    "The Imagination of a Creative Solution", "The Beauty of a Silver Lining",
		    "The Excitement of a New Opportunity", "The Serenity of Acceptance",
		    "The Strength of Determination", "The Courage of Confidence", "The Power of Persistence",
		    "The Tragedy of a Failure", "The Joy of a Success", "The Peace of a Clear Mind",
		    "The Freedom of Self-Discovery", "The Love of a Good Friend",
		    "The Imagination of an Innovative Idea", "The Beauty of a Positive Outlook",
		    "The Excitement of a New Challenge", "The Serenity of Inner Peace",
		    "The Strength of Persistence", "The Courage of a Positive Attitude",
		    "The Power of Adaptability", "The Tragedy of a Difficult Situation",
		    "The Joy of Overcoming an Obstacle", "The Peace of a Relaxed Mind",
		    "The Freedom of a Growth Mindset", "The Love of a Supportive Partner",
		    "The Imagination of a New Perspective", "The Beauty of a Bright Future",
		    "The Excitement of a New Adventure", "The Serenity of Letting Go",
		    "The Strength of Fortitude", "The Courage of Self-Belief", "The Power of Grit",
		    "The Tragedy of a Tricky Situation", "The Joy of a Hard-Won Victory",
		    "The Peace of a Focused Mind", "The Freedom of Self-Assurance",
		    "The Love of a Caring Family", "The Imagination of an Original Idea",
		    "The Beauty of a Hopeful Outlook", "The Excitement of a New Experience",
		    "The Serenity of Inner Strength",

		    // Travel/Adventure
		    "The Adventure of a Road Trip", "The Romance of a Destination Wedding",
		    "The Power of a Cultural Immersion", "The Wonder of a Safari",
		    "The Intrigue of a Mysterious Destination", "The Tragedy of a Missed Connection",
		    "The Comfort of a Familiar Place", "The Strength of a Solo Trip",
		    "The Freedom of a Round-the-World Journey", "The Beauty of a Scenic Drive",
		    "The Excitement of a New City", "The Serenity of a Beach Vacation",
		    "The Adventure of a Hiking Trail", "The Romance of a Luxurious Resort",
		    "The Power of a Language Barrier", "The Wonder of a Natural Wonder",
		    "The Intrigue of an Exotic Location", "The Tragedy of a Travel Disaster",
		    "The Comfort of a Home Away from Home", "The Strength of a Group Trip",
		    "The Freedom of a Gap Year", "The Beauty of a Foreign Landscape",
		    "The Excitement of a New Country", "The Serenity of a Mountain Retreat",
		    "The Adventure of a Trekking Expedition", "The Romance of a Destination Honeymoon",
		    "The Power of a Religious Pilgrimage", "The Wonder of an Underwater Adventure",
		    "The Intrigue of a Secret Spot", "The Tragedy of a Travel Mishap",
		    "The Comfort of a Cozy Airbnb", "The Strength of a Family Vacation",
		    "The Freedom of a Cruise", "The Beauty of a Tropical Paradise",
		    "The Excitement of a New Continent", "The Serenity of a Lakeside Cabin",
		    "The Adventure of a Wilderness Survival Trip", "The Romance of a Beach Getaway",
		    "The Power of an Adventure Sport", "The Wonder of a Glacier Trek",
		    "The Intrigue of an Off-the-Beaten-Path Destination", "The Tragedy of a Lost Luggage",
		    "The Comfort of a Friendly Local", "The Strength of a Cultural Exchange",
		    "The Freedom of a Working Holiday", "The Beauty of a Sunset Over the Horizon",
		    "The Excitement of a New Culture", "The Serenity of a Desert Oasis",

		    "The Tragedy of Suffering",
		    "The Joy of Love", "The Peace of Acceptance", "The Freedom of Choice", "The Love of Family",
		    "The Power of Empathy", "The Strength of Courage", "The Tragedy of War", "The Joy of Laughter",
		    "The Peace of Mindfulness", "The Freedom of Self-Expression", "The Love of a Partner",
		    "The Power of Forgiveness", "The Strength of Perseverance", "The Tragedy of Loss", "The Joy of Friendship",
		    "The Peace of Inner Harmony", "The Love of a Pet", "The Power of Kindness", "The Strength of Resilience",
		    "The Tragedy of Injustice", "The Joy of Accomplishment", "The Peace of Serenity",
		    "The Freedom of Self-Discovery", "The Love of a Good Book", "The Power of Positive Thinking",
		    "The Strength of Determination", "The Tragedy of a Missed Opportunity", "The Joy of Music",
		    "The Peace of Solitude", "The Freedom of Creativity", "The Love of Nature", "The Power of Hope",
		    "The Strength of Adaptability", "The Tragedy of Human Frailty", "The Joy of Learning",
		    "The Peace of a Clear Conscience", "The Freedom of Self-Worth"
		));
	
	// Instruction appended to the poem request for the given language code; empty for English or unknown codes
	public static String getForeignLanguagePrompt(String languageCode) {
	    // The null test must come first: the || short-circuits, so languageCode.equals is never
	    // reached when the code is null, which would otherwise throw a NullPointerException. The
	    // comparison is exact and case-sensitive, so only the lowercase string "en" takes this
	    // early exit. "EN" or "en-US" falls through to the table lookup, misses there because no
	    // English key exists, and still ends with an empty string, only by the longer path. The
	    // early exit also skips building the table for the most common answer.
	    if (languageCode == null || languageCode.equals("en")) return "";
	    // The map is created fresh on each call and becomes unreachable when the method returns,
	    // so no table is shared between calls or threads, and each call pays for the same 49
	    // insertions. A plain HashMap is enough here because it is only filled and then read once
	    // within this single call.
	    Map<String, String> prompts = new HashMap<>();
	    // Each key is a lowercase two-letter language code in the style of ISO 639-1, and each
	    // value is a literal sentence in that language. Many values use non-ASCII characters, so
	    // the source file must be compiled with the encoding it was saved in, such as UTF-8.
	    // Otherwise these literals turn into garbled characters at build time without any error
	    // being reported. Adding a language means adding one more put line here. If a key were put
	    // twice, HashMap would keep only the later value, because put replaces the existing
	    // mapping.
	    prompts.put("el", "Γράψε το ποίημα στα Ελληνικά.");
	    prompts.put("es", "Escribe el poema en español.");
	    prompts.put("fr", "Écrivez le poème en français.");
	    prompts.put("de", "Schreibe das Gedicht auf Deutsch.");
	    prompts.put("it", "Scrivi la poesia in italiano.");
	    prompts.put("pt", "Escreva o poema em português.");
	    prompts.put("ru", "Напишите стихотворение на русском языке.");
	    prompts.put("nl", "Schrijf het gedicht in het Nederlands.");
	    prompts.put("sv", "Skriv dikten på svenska.");
	    prompts.put("no", "Skriv diktet på norsk.");
	    prompts.put("da", "Skriv digtet på dansk.");
	    prompts.put("fi", "Kirjoita runo suomeksi.");
	    prompts.put("pl", "Napisz wiersz po polsku.");
	    prompts.put("cs", "Napište báseň v češtině.");
	    prompts.put("hu", "Írd le a verset magyarul.");
	    prompts.put("tr", "Şiiri Türkçe olarak yazın.");
	    prompts.put("ro", "Scrieți poezia în română.");
	    prompts.put("id", "Tuliskan puisi dalam bahasa Indonesia.");
	    // Values in right-to-left scripts, such as this one and the Hebrew and Persian entries,
	    // are stored as ordinary Java strings like the rest. The map attaches no extra information
	    // to them, so how they display next to left-to-right text depends entirely on whatever
	    // renders or consumes the returned string.
	    prompts.put("ar", "اكتب القصيدة باللغة العربية.");
	    prompts.put("he", "כתוב את השיר בעברית.");
	    prompts.put("ja", "日本語で詩を書いてください。");
	    prompts.put("ko", "한국어로 시를 써주세요.");
	    prompts.put("zh", "请用中文写诗。");
	    prompts.put("hi", "कविता को हिंदी में लिखें।");
	    // Not every value ends in a sentence mark, and the marks differ between scripts: this one
	    // has none, while the Japanese and Chinese entries end in a full-width stop. Code that
	    // joins a returned value to further text therefore has to supply its own spacing or
	    // punctuation rather than rely on the value to end a sentence.
	    prompts.put("th", "เขียนบทกวีเป็นภาษาไทย");
	    prompts.put("vi", "Viết bài thơ bằng tiếng Việt.");
	    prompts.put("uk", "Напишіть вірш українською мовою.");
	    prompts.put("hr", "Napišite pjesmu na hrvatskom jeziku.");
	    // Codes name a language only, never a script or region. Here "sr" maps to a Cyrillic
	    // sentence, and there is no key through which a caller could ask for another script or a
	    // regional variant of the same language.
	    prompts.put("sr", "Напиши песму на српском.");
	    prompts.put("sk", "Napíšte básnickú pieseň v slovenčine.");
	    prompts.put("ca", "Escriviu el poema en català.");
	    prompts.put("lt", "Parašykite eilėraštį lietuviškai.");
	    prompts.put("lv", "Uzraksti dzejoli latviešu valodā.");
	    prompts.put("et", "Kirjuta luuletus eesti keeles.");
	    prompts.put("bg", "Напишете стихотворението на български.");
	    prompts.put("mk", "Напишете ја песната на македонски.");
	    prompts.put("sl", "Napišite pesem v slovenščini.");
	    prompts.put("ga", "Scríobh an dán i nGaeilge.");
	    prompts.put("is", "Skrifaðu ljóðið á íslensku.");
	    prompts.put("sw", "Andika shairi kwa Kiswahili.");
	    prompts.put("af", "Skryf die gedig in Afrikaans.");
	    prompts.put("sq", "Shkruani poezinë në shqip.");
	    prompts.put("eu", "Idatzi poema euskaraz.");
	    prompts.put("fa", "شعر را به زبان فارسی بنویسید.");
	    prompts.put("gl", "Escribe o poema en galego.");
	    prompts.put("mt", "Ikteb il-poema bil-Malti.");
	    prompts.put("eo", "Verki la poemon en Esperanto.");
	    prompts.put("az", "Şeri azərbaycan dilində yazın.");
	    prompts.put("ta", "தமிழ் மொழியில் கவிதையை எழுதுங்கள்.");
	    // HashMap.get matches the key exactly, so regional or uppercase forms miss. For example,
	    // "pt-BR" or "ZH" finds no key and yields null here, even though "pt" and "zh" are
	    // present. A caller that holds a full locale tag has to reduce it to the bare lowercase
	    // language part before calling if it wants a match.
	    String prompt = prompts.get(languageCode);
	    // Every value put above is a non-null literal, so a null here can only mean that the code
	    // has no entry. The check turns that single case into the same empty-string answer used
	    // for English.
	    if (prompt == null) {
	        // Because the result is never null, callers can concatenate it or call methods on it
	        // without checking first, and adding "" to a request leaves that request unchanged.
	        // The cost is that the caller cannot tell apart English, null, a mistyped code and an
	        // unsupported language, since all of them produce the same empty string.
	        return ""; // returns "" if not found
	    }
	    // The value returned is one of the string literals above, which Java interns. Two calls
	    // with the same code therefore return the identical String instance, and since strings are
	    // immutable, a caller cannot alter the stored text through the returned value.
	    return prompt;
	}


}
